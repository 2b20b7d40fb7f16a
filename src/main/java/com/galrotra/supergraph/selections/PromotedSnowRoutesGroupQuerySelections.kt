/*
 * Describes a query for a non-null list of snow routes. Each route yields its __typename, a
 * nullable richPlace carrying the RichContentPlacePreviewSelections fields when the place is a
 * RichPlace, and a non-null id. The snowFilter and limit variables feed the filter and limit
 * arguments. The lists are declared innermost first, __richPlace then __snowRoutes then __root, so
 * each one's children are initialized before it is built.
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
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.SnowRoute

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
public object PromotedSnowRoutesGroupQuerySelections {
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
   * Unlike richPlace, id is non-null, so a route without one does not fit this shape; it is the
   * only identifier selected for a route in this query.
   */
  private val __snowRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(
      selections = __richPlace
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The argument definitions come from Query, while CompiledVariable names only the variable whose
   * value is substituted at run time: snowFilter for filter, and limit for limit.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowRoutes",
      type = SnowRoute.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__snowRoutes_filter
        ).value(
          value = CompiledVariable("snowFilter")
        ).build(),
        CompiledArgument.Builder(
          Query.__snowRoutes_limit
        ).value(
          value = CompiledVariable("limit")
        ).build()
      )
    ).selections(
      selections = __snowRoutes
    ).build()
  )
}
