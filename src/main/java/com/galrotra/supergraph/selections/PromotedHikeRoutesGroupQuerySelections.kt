/*
 * Selects, for one query, a non-null list of hike routes with each route's __typename and nullable
 * richPlace. A place adds its __typename and, when it is a RichPlace, the fields of
 * RichContentPlacePreviewSelections. __root nests __hikeRoutes, which nests __richPlace, so the
 * three lists form one tree read from the root down. The hikeFilter and limit variables supply the
 * filter and limit arguments when the operation runs.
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
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveRedundantQualifierName",
  "PropertyName",
  "RedundantVisibilityModifier",
  "UNUSED_PARAMETER",
  "unused",
  "USELESS_CAST",
  "RemoveExplicitTypeArguments",
  "ObjectPropertyName",
)
public object PromotedHikeRoutesGroupQuerySelections {
  /**
   * The __typename selected beside the fragment is what the type condition is checked against for
   * each returned place; any value other than RichPlace leaves the preview fields unselected.
   */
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

  private val __hikeRoutes: List<CompiledSelection> = listOf(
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
   * This list is built last because its initializer reads __hikeRoutes, and object properties
   * initialize in declaration order. Both list levels are non-null, as in [HikeRoute!]!.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutes",
      type = HikeRoute.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__hikeRoutes_filter
        ).value(
          value = CompiledVariable("hikeFilter")
        ).build(),
        CompiledArgument.Builder(
          Query.__hikeRoutes_limit
        ).value(
          value = CompiledVariable("limit")
        ).build()
      )
    ).selections(
      selections = __hikeRoutes
    ).build()
  )
}
