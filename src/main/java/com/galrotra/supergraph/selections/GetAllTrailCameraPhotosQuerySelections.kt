/*
 * Describes a paged query over trailCameraPhotosConnection that takes the "first", "after",
 * "sortBy" and "filter" variables and returns photo nodes plus paging info. Node fields come from
 * the TrailCameraPhotoModel fragment selections. Under the usual cursor convention, a caller
 * fetches further pages by passing the returned endCursor back as "after" while hasNextPage is
 * true.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.TrailCameraPhotoModelSelections
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.TrailCameraPhotoConnection

object GetAllTrailCameraPhotosQuerySelections {
  /**
   * Nodes whose runtime type is not TrailCameraPhoto get only __typename.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TrailCameraPhoto",
      possibleTypes = listOf("TrailCameraPhoto")
    ).selections(TrailCameraPhotoModelSelections.__root).build()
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
   * hasNextPage is always present because it is non-null, but endCursor may be null.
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
   * Here edges is a nullable list of non-null edges, unlike the edge lists in the other queries. A
   * response can therefore have null edges next to a pageInfo that is non-null.
   */
  private val __trailCameraPhotosConnection: List<CompiledSelection> = listOf(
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
   * All four arguments are bound to variables, and the connection itself is nullable. Example:
   * first = 20 with no after value asks for the first twenty photos, and the next call passes that
   * page's endCursor as after.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailCameraPhotosConnection",
      type = TrailCameraPhotoConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__trailCameraPhotosConnection_first).value(CompiledVariable("first")).build(),
      CompiledArgument.Builder(Query.__trailCameraPhotosConnection_after).value(CompiledVariable("after")).build(),
      CompiledArgument.Builder(Query.__trailCameraPhotosConnection_sortBy).value(CompiledVariable("sortBy")).build(),
      CompiledArgument.Builder(Query.__trailCameraPhotosConnection_filter).value(CompiledVariable("filter")).build()
    )).selections(__trailCameraPhotosConnection).build()
  )
}
