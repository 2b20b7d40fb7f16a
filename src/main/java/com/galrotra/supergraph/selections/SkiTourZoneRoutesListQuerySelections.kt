/*
 * Describes, as a tree of Apollo compiled selections, a query that fetches one snow zone by the
 * zoneId variable together with that zone's routes filtered by the purpose variable. The tree is
 * built from the inside out: the route fields feed the zone fields, and the zone fields feed the
 * root field. Each level also selects __typename and id.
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
import com.galrotra.supergraph.type.SnowZone

object SkiTourZoneRoutesListQuerySelections {
  /**
   * Each route selects its id and an inline fragment on SnowRoute that reuses the shared route
   * preview selections. SnowRoute is the fragment's only possible type, so the fragment applies to
   * every item whose __typename is SnowRoute.
   */
  private val __routes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(
      selections = SkiTourRoutePreviewModelSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The filter argument is built from nested maps, so with $purpose bound to a value v the
   * argument becomes {purpose: {eq: v}}. The routes field is a nullable list of non-null routes.
   */
  private val __snowZone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "routes",
      type = SnowRoute.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__routes_filter)
        .value(mapOf<String, Any?>("purpose" to mapOf<String, Any?>("eq" to CompiledVariable("purpose")))).build()
    )).selections(__routes).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * This list is declared last because Kotlin initializes object properties in declaration order
   * and it reads __snowZone. The snowZone type is nullable, so the response may hold null for the
   * given zoneId.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowZone",
      type = SnowZone.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__snowZone_id).value(CompiledVariable("zoneId")).build()
    )).selections(__snowZone).build()
  )
}
