/*
 * Describes an offroadRoutes response in which each route gives only its optional richPlace. The
 * fields of that richPlace come from the shared RichContentPlacePreviewSelections. Data is read
 * along the path root, then __offroadRoutes, then __richPlace, then the fragment's own selections.
 * Each list is declared before the list that uses it.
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
import com.galrotra.supergraph.type.OffroadRoute
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

@Suppress("warnings")
public object OffroadRoutesByAmenityQuerySelections {
  /**
   * __typename is read before the fragment so the parser can check that the object is a RichPlace.
   * The fragment's fields apply only when it is.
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

  private val __offroadRoutes: List<CompiledSelection> = listOf(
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
   * filter and limit are both taken from operation variables. A route whose richPlace is null
   * contributes only its __typename.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offroadRoutes",
      type = OffroadRoute.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__offroadRoutes_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__offroadRoutes_limit).value(CompiledVariable("limit")).build()
    )).selections(__offroadRoutes).build()
  )
}
