/*
 * Describes the selection tree of a query that fetches full details for a single hike route
 * matching a caller-supplied filter. The route list is non-null with non-null entries, and __root
 * is declared after the list it uses because object properties initialize in declaration order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.HikeRouteDetailsModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Query

object HikeRouteDetailsByIdQuerySelections {
  /**
   * Details come from the HikeRouteDetailsModel fragment, applied only when __typename is
   * HikeRoute.
   */
  private val __hikeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(HikeRouteDetailsModelSelections.__root).build()
  )

  /**
   * The literal limit of 1 asks for at most one route.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutes",
      type = HikeRoute.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__hikeRoutes_filter).value(
        CompiledVariable("filter")
      ).build(),
      CompiledArgument.Builder(Query.__hikeRoutes_limit).value(1).build()
    )).selections(__hikeRoutes).build()
  )
}
