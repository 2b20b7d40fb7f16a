/*
 * Describes the fields read by the bike-route details query: bikeRoutes is called with the filter
 * variable and a literal limit of 1, and each returned route gets the fields of
 * BikeRouteDetailsModelSelections.__root through a BikeRoute fragment. The result is still a
 * non-null list of non-null routes, holding at most the one route the limit allows.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BikeRouteDetailsModelSelections
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query

public object BikeRouteDetailsByIdQuerySelections {
  private val __bikeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(
      selections = BikeRouteDetailsModelSelections.__root
    ).build()
  )

  /**
   * limit is a fixed value of 1 rather than a variable, so callers cannot widen it; filter alone
   * decides which route is returned, and no match gives an empty list.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bikeRoutes",
      type = BikeRoute.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__bikeRoutes_filter).value(CompiledVariable("filter")).build(),
        CompiledArgument.Builder(Query.__bikeRoutes_limit).value(1).build()
      )
    ).selections(
      selections = __bikeRoutes
    ).build()
  )
}
