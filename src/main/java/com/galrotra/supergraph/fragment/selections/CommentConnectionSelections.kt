/*
 * Lays out the selection tree of a paged connection fragment. It holds a required list of edges,
 * each with a node carrying an id, an author, comment text and createdAt, plus pageInfo with
 * endCursor and hasNextPage. Each level is a private list referenced by its parent. Lists must
 * therefore be declared before the ones that use them, so the object's in-order initialization
 * sees them already built.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Author
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Time

object CommentConnectionSelections {
  /**
   * Extra author fields, requested only for authors typed AdventureProjectProfile. Within this
   * branch id is required and avatar is optional.
   */
  private val __onAdventureProjectProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = GraphQLString.type
    ).build()
  )

  /**
   * name is requested for every author whatever its type. The inline fragment adds id and avatar
   * only for AdventureProjectProfile authors.
   */
  private val __author: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AdventureProjectProfile",
      possibleTypes = listOf("AdventureProjectProfile")
    ).selections(__onAdventureProjectProfile).build()
  )

  /**
   * Inside a node only __typename and id are required; author, comment and createdAt may all be
   * null.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = Author.type
    ).selections(__author).build(),
    CompiledField.Builder(
      name = "comment",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build()
  )

  /**
   * node uses the nullable Favorite type, so an edge may carry no node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node).build()
  )

  /**
   * hasNextPage is the only required page field; endCursor may be null.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * edges uses FavoriteEdge.type.notNull().list().notNull(), which reads from the inside out as
   * [FavoriteEdge!]!: neither the list nor any of its entries may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )
}
