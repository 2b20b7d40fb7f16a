/*
 * Describes a query that lists places through the "places" field, passing the caller's filter,
 * sort, after and limit variables. When a place's runtime type is RichPlace, its fields come from
 * the RichContentPlaceModel fragment selections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RichContentPlaceModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

object ByCategoryQuerySelections {
  /**
   * Entries whose runtime type is not RichPlace get only __typename.
   */
  private val __places: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(RichContentPlaceModelSelections.__root).build()
  )

  /**
   * The result list is non-null but its entries are nullable. All four arguments are bound to
   * variables, so no argument value is fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "places",
      type = RichPlace.type.list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__places_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__places_sort).value(CompiledVariable("sort")).build(),
      CompiledArgument.Builder(Query.__places_after).value(CompiledVariable("after")).build(),
      CompiledArgument.Builder(Query.__places_limit).value(CompiledVariable("limit")).build()
    )).selections(__places).build()
  )
}
