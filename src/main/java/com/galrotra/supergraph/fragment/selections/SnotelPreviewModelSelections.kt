/*
 * Selects a compact view of a snow telemetry site: id, name, stationId, elevation and snowDepth,
 * plus air temperature and snow accumulation objects read with the literal interval value
 * PREVIOUS_24HR. The two private lists hold the child fields of those objects and are nested into
 * __root.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AirTemperature
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.SnowTelemetrySite

object SnotelPreviewModelSelections {
  /**
   * high and low are each nullable, so a reading may lack either one independently.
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
    ).build()
  )

  /**
   * Only value is read here, and it may be null.
   */
  private val __snowAccumulation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Both interval arguments are literals rather than variables, so this selection always reads the
   * PREVIOUS_24HR entries. SnowTelemetrySiteSelections takes the same arguments from operation
   * variables instead. Because cached fields are keyed by their arguments, data stored under any
   * other interval does not satisfy these two fields. The airTemperature and snowAccumulation
   * objects are non-null, while every scalar here except id and __typename may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "airTemperature",
      type = AirTemperature.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(SnowTelemetrySite.__airTemperature_interval).value("PREVIOUS_24HR").build()
    )).selections(__airTemperature).build(),
    CompiledField.Builder(
      name = "elevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "snowAccumulation",
      type = Node.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(SnowTelemetrySite.__snowAccumulation_interval).value("PREVIOUS_24HR").build()
    )).selections(__snowAccumulation).build(),
    CompiledField.Builder(
      name = "snowDepth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "stationId",
      type = GraphQLString.type
    ).build()
  )
}
