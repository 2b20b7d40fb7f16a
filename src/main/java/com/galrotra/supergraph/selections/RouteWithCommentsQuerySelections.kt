/*
 * Compiled selection tree for fetching one route and a page of its comments. routesConnection is
 * filtered by the identifiers variable and limited to one result. It returns edges whose node,
 * when it is a BikeRoute or a HikeRoute, carries a commentsConnection paged by the first and after
 * variables. The comment fields come from the shared CommentConnection fragment selections, so
 * changes there alter what this query reads.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.CommentConnectionSelections
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.CommentConnection
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RouteConnection

object RouteWithCommentsQuerySelections {
  /**
   * Wraps the CommentConnection fragment for the BikeRoute branch; the fragment applies when the
   * connection's __typename is CommentConnection.
   */
  private val __commentsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommentConnection",
      possibleTypes = listOf("CommentConnection")
    ).selections(CommentConnectionSelections.__root).build()
  )

  /**
   * The arguments use BikeRoute's own commentsConnection argument definitions but are bound to the
   * same first and after variables as the HikeRoute branch, so one pair of variables pages
   * comments for either route kind.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "commentsConnection",
      type = CommentConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(BikeRoute.__commentsConnection_first).value(CompiledVariable("first")).build(),
      CompiledArgument.Builder(BikeRoute.__commentsConnection_after).value(CompiledVariable("after")).build()
    )).selections(__commentsConnection).build()
  )

  /**
   * Same content as __commentsConnection, kept as a separate list for the HikeRoute branch, so a
   * change to one is not picked up by the other.
   */
  private val __commentsConnection1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommentConnection",
      possibleTypes = listOf("CommentConnection")
    ).selections(CommentConnectionSelections.__root).build()
  )

  /**
   * Mirrors __onBikeRoute but takes its argument definitions from HikeRoute, because each type
   * declares its own commentsConnection field.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "commentsConnection",
      type = CommentConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(HikeRoute.__commentsConnection_first).value(CompiledVariable("first")).build(),
      CompiledArgument.Builder(HikeRoute.__commentsConnection_after).value(CompiledVariable("after")).build()
    )).selections(__commentsConnection1).build()
  )

  /**
   * A node of any other type yields only __typename and id, with no comments.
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
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(__onBikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onHikeRoute).build()
  )

  /**
   * Each edge wraps one node and reads no cursor, so comment paging is the only paging this query
   * reads.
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
   * edges is [FavoriteEdge!]!, so a present connection carries a list, possibly empty, with no
   * null entries.
   */
  private val __routesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * Same filter shape as the review query: identifiers bound to a list L produces {identifiers:
   * {intersects: L}}, and the literal limit of 1 requests a single route. routesConnection is
   * nullable, so a null connection means no comment data at all.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "routesConnection",
      type = RouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__routesConnection_filter).value(mapOf("identifiers" to mapOf("intersects" to CompiledVariable("identifiers")))).build(),
      CompiledArgument.Builder(Query.__routesConnection_limit).value(1).build()
    )).selections(__routesConnection).build()
  )
}
