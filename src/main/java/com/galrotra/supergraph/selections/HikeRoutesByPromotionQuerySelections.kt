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

// @generated
@Suppress(
  "RedundantVisibilityModifier",
  "RemoveRedundantQualifierName",
  "SpellCheckingInspection",
  "PropertyName",
)
public object HikeRoutesByPromotionQuerySelections {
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

  private val __richPlace1: List<CompiledSelection> = listOf(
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

  private val __hikeRoutes1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "richPlace",
        type = RichPlace.type
      ).selections(
        selections = __richPlace1
      ).build()
  )

  private val __richPlace2: List<CompiledSelection> = listOf(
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

  private val __hikeRoutes2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "richPlace",
        type = RichPlace.type
      ).selections(
        selections = __richPlace2
      ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "hikeRoutes",
        type = HikeRoute.type.notNull().list().notNull()
      ).alias("classic")
      .arguments(listOf(
        CompiledArgument.Builder(Query.__hikeRoutes_filter)
          .value(CompiledVariable("classicFilter"))
          .build(),
        CompiledArgument.Builder(Query.__hikeRoutes_limit)
          .value(CompiledVariable("limit"))
          .build()
      ))
      .selections(
        selections = __hikeRoutes
      ).build(),
      CompiledField.Builder(
        name = "hikeRoutes",
        type = HikeRoute.type.notNull().list().notNull()
      ).alias("short")
      .arguments(listOf(
        CompiledArgument.Builder(Query.__hikeRoutes_filter)
          .value(CompiledVariable("shortFilter"))
          .build(),
        CompiledArgument.Builder(Query.__hikeRoutes_limit)
          .value(CompiledVariable("limit"))
          .build()
      ))
      .selections(
        selections = __hikeRoutes1
      ).build(),
      CompiledField.Builder(
        name = "hikeRoutes",
        type = HikeRoute.type.notNull().list().notNull()
      ).alias("long")
      .arguments(listOf(
        CompiledArgument.Builder(Query.__hikeRoutes_filter)
          .value(CompiledVariable("longFilter"))
          .build(),
        CompiledArgument.Builder(Query.__hikeRoutes_limit)
          .value(CompiledVariable("limit"))
          .build()
      ))
      .selections(
        selections = __hikeRoutes2
      ).build()
  )
}
