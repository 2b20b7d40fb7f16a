/*
 * Describes a query that lists snow routes under the response key lightTour, filtered by the
 * lightTourFilter variable and limited by the limit variable. Each route has an id and an optional
 * rich place. The rich place fields come from the shared RichContentPlacePreview fragment
 * selections, which apply when __typename is RichPlace.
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

object SnowRoutesByPromotionQuerySelections {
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
   * richPlace may be null. When it is present and typed RichPlace, it carries the preview fields
   * from the nested fragment.
   */
  private val __lightTour: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The alias makes the result appear under lightTour instead of snowRoutes, while the field
   * resolved is still snowRoutes. Its filter and limit arguments are fed from the variables
   * lightTourFilter and limit.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowRoutes",
      type = SnowRoute.type.notNull().list().notNull()
    ).alias("lightTour").arguments(listOf(
      CompiledArgument.Builder(Query.__snowRoutes_filter).value(CompiledVariable("lightTourFilter")).build(),
      CompiledArgument.Builder(Query.__snowRoutes_limit).value(CompiledVariable("limit")).build()
    )).selections(__lightTour).build()
  )
}
