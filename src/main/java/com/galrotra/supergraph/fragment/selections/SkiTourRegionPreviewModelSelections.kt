/*
 * Describes a ski-tour region preview: id, name, avalanche forecasts with danger ratings, one
 * requested snow telemetry site with its snow depth and accumulation, and a zone count read
 * through a connection object. Each private list is the child selection set of one field in
 * __root. __snowAccumulation sits two levels down, under __snowTelemetrySites. Lists must stay
 * declared above their users, since object properties initialize in order.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.AvalancheForecast
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.SnowAccumulation
import com.galrotra.supergraph.type.SnowRegion
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.SnowZoneConnection

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object SkiTourRegionPreviewModelSelections {
  /**
   * Forecast children: dangerRating is a nullable Int and id is non-null.
   */
  private val __avalancheForecasts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "dangerRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * Accumulation children: a nullable Float value. The period it covers is set by the argument on
   * the parent field, not here.
   */
  private val __snowAccumulation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * snowAccumulation is non-null and passes the literal "PREVIOUS_24HR" through the interval
   * argument defined on SnowTelemetrySite. Changing that string changes which accumulation is
   * requested for every site.
   */
  private val __snowTelemetrySites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "snowAccumulation",
      type = CompiledNotNullType(SnowAccumulation.type)
    ).arguments(listOf(
      CompiledArgument.Builder(SnowTelemetrySite.__snowAccumulation_interval).value("PREVIOUS_24HR").build()
    )).selections(
      selections = __snowAccumulation
    ).build(),
    CompiledField.Builder(
      name = "snowDepth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * Only the count is read from the connection, not the zones themselves.
   */
  private val __zonesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * avalancheForecasts is a nullable list of non-null items. snowTelemetrySites passes the literal
   * 1 through SnowRegion's limit argument. zonesConnection may be null, in which case no count is
   * available.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = CompiledListType(CompiledNotNullType(AvalancheForecast.type))
    ).selections(
      selections = __avalancheForecasts
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = CompiledListType(CompiledNotNullType(SnowTelemetrySite.type))
    ).arguments(listOf(
      CompiledArgument.Builder(SnowRegion.__snowTelemetrySites_limit).value(1).build()
    )).selections(
      selections = __snowTelemetrySites
    ).build(),
    CompiledField.Builder(
      name = "zonesConnection",
      type = SnowZoneConnection.type
    ).selections(
      selections = __zonesConnection
    ).build()
  )
}
