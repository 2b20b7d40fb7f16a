/*
 * Describes the response shape of a query that lists the hikeRoutes matching the filter and limit
 * variables and reads each route's richPlace preview. The place fields are not listed here. They
 * come from RichContentPlacePreviewSelections.__root, spread through a RichPlace fragment.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.fragment.selections.RichContentPlacePreviewSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

internal object HikeRoutesByAmenityQuerySelections {
  /**
   * The fragment's possibleTypes holds just RichPlace, so its selections apply only when
   * __typename is RichPlace.
   */
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(RichContentPlacePreviewSelections.__root).build()
  )

  /**
   * richPlace is nullable on each route; when it is null, none of the preview fields in
   * __richPlace are read for that route.
   */
  private val __hikeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build()
  )

  /**
   * hikeRoutes returns [HikeRoute!]!, so the list and each route are non-null. Both filter and
   * limit are variables here, so the caller decides how many routes are asked for.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutes",
      type =
          HikeRoute.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__hikeRoutes_filter
      ).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(
        Query.__hikeRoutes_limit
      ).value(CompiledVariable("limit")).build()
    )).selections(__hikeRoutes).build()
  )
}
