/*
 * Describes a paged places query. Each returned place has its __typename matched to RichPlace and
 * is read through RichContentPlacePreviewSelections. Only __root is public, and it is initialized
 * after __places, which it references.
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
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

@Suppress("warnings")
public object PreviewsByCategoryQuerySelections {
  private val __places: List<CompiledSelection> = listOf(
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
   * after, filter, limit and sort are each bound to the operation variable of the same name, so
   * the caller sets all four. places is a non-null list of non-null RichPlace items, so an empty
   * result arrives as an empty list.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "places",
      type = RichPlace.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__places_after).value(CompiledVariable("after")).build(),
      CompiledArgument.Builder(Query.__places_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__places_limit).value(CompiledVariable("limit")).build(),
      CompiledArgument.Builder(Query.__places_sort).value(CompiledVariable("sort")).build()
    )).selections(__places).build()
  )
}
