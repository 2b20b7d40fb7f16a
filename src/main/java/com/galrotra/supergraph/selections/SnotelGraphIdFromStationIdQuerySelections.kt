/*
 * Describes a query that looks up snow telemetry sites by the filter variable and reads each
 * site's graph id together with its siteNumber, name and stationId. The site field list is
 * declared before the root list that nests it, because object properties initialize in order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SnowTelemetrySite

object SnotelGraphIdFromStationIdQuerySelections {
  /**
   * Only __typename and id are non-null here. siteNumber, name and stationId may each come back
   * null for a given site.
   */
  private val __snowTelemetrySites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "siteNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "stationId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The result is a non-null list of non-null sites, so a filter that matches nothing yields an
   * empty list rather than null. The filter is passed unchanged from the operation's variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__snowTelemetrySites_filter).value(CompiledVariable("filter")).build()
    )).selections(
      selections = __snowTelemetrySites
    ).build()
  )
}
