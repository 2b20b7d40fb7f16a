/*
 * Compiles the selections for a query that looks up a trailhead by id and reads its hike routes.
 * __root requests one trailhead through an inline id filter. __trailheads selects the id and
 * hikeRoutes list, and each hike route adds the shared route preview fragment to its __typename
 * and id.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RouteDetailsPreviewModelSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Trailhead

object TrailheadHikeRoutesQueryByIdQuerySelections {
  /**
   * The fragment is typed on Route with eight possible type names. Any hike route whose __typename
   * is among them receives the preview model fields. Otherwise only __typename and id are
   * selected.
   */
  private val __hikeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip", "OffroadTripSegment", "Route", "SnowRoute", "SnowmobileRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  /**
   * Declared after __hikeRoutes, which it nests, because object initializers run top to bottom.
   * hikeRoutes may be null, but none of its items may.
   */
  private val __trailheads: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hikeRoutes",
      type = HikeRoute.type.notNull().list()
    ).selections(__hikeRoutes).build()
  )

  /**
   * The filter value is the map {id: $id}, so callers pass only the id variable. The limit is the
   * constant 1.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailheads",
      type = Trailhead.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__trailheads_filter).value(mapOf("id" to CompiledVariable("id"))).build(),
      CompiledArgument.Builder(Query.__trailheads_limit).value(1).build()
    )).selections(__trailheads).build()
  )
}
