/*
 * Selects a full snow telemetry site record: identity and location fields, snow depth, last
 * observation time, and three measured objects, each with a non-null status. The three objects are
 * snow accumulation, snow density and air temperature. Unlike SnotelPreviewModelSelections, their
 * intervals come from operation variables named interval, snowDensityInterval and
 * airTemperatureInterval. Any operation that includes this fragment must therefore declare and
 * supply all three. The three private lists hold the child fields of those objects.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AirTemperature
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.SnowDensity
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.SnowTelemetrySiteStatus
import com.galrotra.supergraph.type.Time

object SnowTelemetrySiteSelections {
  /**
   * value is nullable but status is not, so a site can report a status with no value.
   */
  private val __snowAccumulation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = SnowTelemetrySiteStatus.type.notNull()
    ).build()
  )

  /**
   * The same two fields as __snowAccumulation, read under snowDensity.
   */
  private val __snowDensity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = SnowTelemetrySiteStatus.type.notNull()
    ).build()
  )

  /**
   * status must be present, while high and low may each be null.
   */
  private val __airTemperature: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "high",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "low",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = SnowTelemetrySiteStatus.type.notNull()
    ).build()
  )

  /**
   * Each CompiledVariable names an operation variable whose value fills the argument when the
   * field is executed or read from the cache. The same site queried with two different interval
   * values is therefore stored as two separate snowAccumulation entries. id is the only non-null
   * scalar here besides __typename, while the three measured objects are non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "siteNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "elevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "stationId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "snowAccumulation",
      type = Node.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(SnowTelemetrySite.__snowAccumulation_interval).value(CompiledVariable("interval")).build()
    )).selections(__snowAccumulation).build(),
    CompiledField.Builder(
      name = "snowDepth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "snowDensity",
      type = SnowDensity.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(SnowTelemetrySite.__snowDensity_interval).value(CompiledVariable("snowDensityInterval")).build()
    )).selections(__snowDensity).build(),
    CompiledField.Builder(
      name = "airTemperature",
      type = AirTemperature.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(SnowTelemetrySite.__airTemperature_interval).value(CompiledVariable("airTemperatureInterval")).build()
    )).selections(__airTemperature).build(),
    CompiledField.Builder(
      name = "lastObservationAt",
      type = Time.type
    ).build()
  )
}
