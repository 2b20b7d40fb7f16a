/*
 * Compiles the selections for a query that looks up a trailhead by id and reads its snow routes.
 * __root filters trailheads by the id variable with limit 1, __trailheads selects the snowRoutes
 * list, and each route spreads the ski tour preview fragment beside its __typename and id.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.Trailhead

object TrailheadSkiRoutesQueryByIdQuerySelections {
  /**
   * The fragment's condition and only possible type are both SnowRoute, so the preview fields
   * apply only to routes whose __typename is SnowRoute.
   */
  private val __snowRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build()
  )

  /**
   * snowRoutes is a nullable list of non-null routes. It must be declared after __snowRoutes,
   * which it references.
   */
  private val __trailheads: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "snowRoutes",
      type = SnowRoute.type.notNull().list()
    ).selections(__snowRoutes).build()
  )

  /**
   * The id variable is wrapped in an inline filter object, {id: $id}. The limit is fixed at 1.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailheads",
      type = Trailhead.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__trailheads_filter).value(mapOf("id" to CompiledVariable("id"))).build(),
      CompiledArgument.Builder(Query.__trailheads_limit).value(1).build()
    )).selections(__trailheads).build()
  )
}
