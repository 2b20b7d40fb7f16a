/*
 * Describes a query for a non-null list of non-null places, with the after, filter, limit and sort
 * arguments each bound to the like-named variable. Each place contributes its __typename and, when
 * that is RichPlace, the fields of RouteWithGeometrySelections. No other field of a place is
 * selected here. __places is declared before __root because __root's initializer reads it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RouteWithGeometrySelections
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
public object RouteGeometryByCategoryQuerySelections {
  /**
   * __typename is the value the RichPlace type condition is tested against, so it stays beside the
   * fragment. A place of any other type yields only its type name.
   */
  private val __places: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(
      selections = RouteWithGeometrySelections.__root
    ).build()
  )

  /**
   * Each CompiledArgument takes its definition from Query and its value from a variable of the
   * same name, so filter reads filter, sort reads sort, and so on. The variables given to the
   * operation supply these values at run time.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "places",
      type = RichPlace.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__places_after
        ).value(
          value = CompiledVariable("after")
        ).build(),
        CompiledArgument.Builder(
          Query.__places_filter
        ).value(
          value = CompiledVariable("filter")
        ).build(),
        CompiledArgument.Builder(
          Query.__places_limit
        ).value(
          value = CompiledVariable("limit")
        ).build(),
        CompiledArgument.Builder(
          Query.__places_sort
        ).value(
          value = CompiledVariable("sort")
        ).build()
      )
    ).selections(
      selections = __places
    ).build()
  )
}
