/*
 * Describes the fields read by the bike rich-place previews query: bikeRoutes, filtered by the
 * filter variable, returns a non-null list of non-null routes, and each route contributes only
 * __typename and its nullable richPlace. The rich place's fields come from
 * RichContentPlacePreviewSelections.__root through a RichPlace fragment, so any change to that
 * shared selection changes this query's shape as well.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RichContentPlacePreviewSelections
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

public object BikeRichPlacePreviewsByIdQuerySelections {
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(
      selections = RichContentPlacePreviewSelections.__root
    ).build()
  )

  /**
   * A route without a rich place gives richPlace null; the preview fields appear only when the
   * returned __typename is RichPlace.
   */
  private val __bikeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(
      selections = __richPlace
    ).build()
  )

  /**
   * Outer notNull() makes the list itself non-null and the inner one makes each route non-null, so
   * an empty match yields an empty list.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bikeRoutes",
      type = BikeRoute.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__bikeRoutes_filter).value(CompiledVariable("filter")).build()
      )
    ).selections(
      selections = __bikeRoutes
    ).build()
  )
}
