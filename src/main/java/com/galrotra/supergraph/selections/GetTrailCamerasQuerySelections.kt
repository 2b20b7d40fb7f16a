/*
 * Compiled selection tree for the current user's trail cameras. me is a nullable field holding
 * trailcamsConnection, which is paged by the first and after variables. Each of its edges points
 * at a node described by the TrailCameraModel fragment plus the node's id, and its pageInfo
 * reports hasNextPage and endCursor.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.TrailCameraModelSelections
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Me
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.TrailcamConnection

object GetTrailCamerasQuerySelections {
  /**
   * id is selected outside the Trailcam fragment as well, so every node yields an id whatever its
   * __typename. The fragment's fields apply only when the type is Trailcam.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Trailcam",
      possibleTypes = listOf("Trailcam")
    ).selections(TrailCameraModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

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
   * hasNextPage is required and endCursor is nullable, so a page may carry no cursor.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * edges is [FavoriteEdge!]: notNull is applied to the item before list, so the list may be null
   * but none of its entries may be. pageInfo is required.
   */
  private val __trailcamsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * trailcamsConnection is nullable, so me can be present with no connection. Its first and after
   * arguments take their values from the variables of the same names.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "trailcamsConnection",
      type = TrailcamConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Me.__trailcamsConnection_first).value(CompiledVariable("first")).build(),
      CompiledArgument.Builder(Me.__trailcamsConnection_after).value(CompiledVariable("after")).build()
    )).selections(__trailcamsConnection).build()
  )

  /**
   * me is the only root field and is nullable, so an absent user gives a null me and no camera
   * data.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = Me.type
    ).selections(__me).build()
  )
}
