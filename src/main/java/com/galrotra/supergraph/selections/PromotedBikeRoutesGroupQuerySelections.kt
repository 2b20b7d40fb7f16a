/*
 * Describes, as a tree of Apollo compiled selections, what one query reads: a non-null list of
 * bike routes, each with its type name and an optional rich place. Each place contributes the
 * shared RichContentPlacePreviewSelections fields. The three lists nest by reference: __root
 * points at __bikeRoutes, and __bikeRoutes points at __richPlace. The filter and limit arguments
 * are not fixed here; they take the values of the operation's bikeFilter and limit variables.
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
public object PromotedBikeRoutesGroupQuerySelections {
  /**
   * This list is declared before __bikeRoutes because Kotlin runs object property initializers
   * from top to bottom, and a list read before its own initializer ran would be null. The fragment
   * applies only when the returned __typename is RichPlace.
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
   * The type reads as [BikeRoute!]!, so neither the list nor any of its entries may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bikeRoutes",
      type = BikeRoute.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__bikeRoutes_filter
        ).value(
          value = CompiledVariable("bikeFilter")
        ).build(),
        CompiledArgument.Builder(
          Query.__bikeRoutes_limit
        ).value(
          value = CompiledVariable("limit")
        ).build()
      )
    ).selections(
      selections = __bikeRoutes
    ).build()
  )
}
