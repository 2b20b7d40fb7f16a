/*
 * Describes the selection tree of a query that lists hike routes matching a caller-supplied filter
 * and, for each, a preview of its linked rich place. The route list is non-null with non-null
 * entries, and no limit is set. Child lists precede their parents because object properties
 * initialize in declaration order.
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

object HikeRichPlacePreviewsByIdQuerySelections {
  /**
   * The preview fields apply only when __typename is RichPlace, the fragment's sole possible type.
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
   * richPlace is nullable, so a route without one yields null and no preview fields.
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

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutes",
      type = HikeRoute.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__hikeRoutes_filter).value(
        CompiledVariable("filter")
      ).build()
    )).selections(__hikeRoutes).build()
  )
}
