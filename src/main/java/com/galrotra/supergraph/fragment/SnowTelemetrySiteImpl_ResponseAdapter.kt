/*
 * Converts between JSON and the SnowTelemetrySite fragment model. Three nested adapters handle the
 * air temperature, snow accumulation and snow density sub-objects. The SnowTelemetrySite adapter
 * reads the whole site, using obj() for those nested objects and nullable() wrappers of
 * pointAdapter and timeAdapter for location and time. Each fromJson collects keys into nullable
 * locals in a loop, then fails if a required field never arrived. Each toJson writes every field
 * by name in a fixed order. None of these methods opens or closes its own JSON object, so the
 * caller must already be positioned inside it, as obj() arranges for the nested ones.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.fragment.SnowTelemetrySite as SnowTelemetrySiteModel
import com.galrotra.supergraph.type.adapter.SnowTelemetrySiteStatus_ResponseAdapter

// @formatter:off
@Suppress(
  "SpellCheckingInspection",
  "Deprecation",
  "DoubleNegation",
  "KotlinRedundantDiagnosticSuppress",
  "UnnecessaryOptInAnnotation",
)
object SnowTelemetrySiteImpl_ResponseAdapter {

  /**
   * AirTemperature
   */
  object AirTemperature: Adapter<SnowTelemetrySiteModel.AirTemperature> {
    /**
     * The position of each key in this list is the index the when branches in fromJson match on: 0
     * means __typename and 3 means status. Reordering the list without renumbering the branches
     * would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "high", "low", "status")

    /**
     * Every local starts as null, so after the loop a null required field means its key never
     * appeared. high and low end up null both when they are absent and when they are sent as JSON
     * null, and the two cases cannot be told apart afterwards.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowTelemetrySiteModel.AirTemperature {
      var __typename: String? = null
      var high: Double? = null
      var low: Double? = null
      var status: com.galrotra.supergraph.type.SnowTelemetrySiteStatus? = null
      // The loop runs until selectName gives an index that matches no branch, which ends reading
      // this object's fields. A key that occurs twice overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is read with the non-null string adapter, while high and low below go
          // through the nullable double adapter.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> high = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> low = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> status = SnowTelemetrySiteStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both checks run only after the whole object is read, so required keys may appear in any
      // position. Because missingField raises an error, the constructor below only ever receives
      // non-null __typename and status. Example: {"__typename":"T","high":-2.5} passes this line
      // but fails on the status check.
      if (__typename == null) missingField(reader, "__typename")
      if (status == null) missingField(reader, "status")
      return SnowTelemetrySiteModel.AirTemperature(
        __typename = __typename,
        high = high,
        low = low,
        status = status
      )
    }

    /**
     * Only names and values are written; the surrounding object is opened and closed by the
     * caller, matching fromJson. A null high or low is still written as a key with a null value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowTelemetrySiteModel.AirTemperature) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("high")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.high)
      writer.name("low")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.low)
      writer.name("status")
      SnowTelemetrySiteStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * SnowAccumulation
   */
  object SnowAccumulation: Adapter<SnowTelemetrySiteModel.SnowAccumulation> {
    /**
     * This uses the same index scheme as AirTemperature but with three keys: 1 is value and 2 is
     * status.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "value", "status")

    /**
     * Besides __typename, only status is required; value may be missing or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowTelemetrySiteModel.SnowAccumulation {
      var __typename: String? = null
      var value: Double? = null
      var status: com.galrotra.supergraph.type.SnowTelemetrySiteStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = SnowTelemetrySiteStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      // A reading that has a value but no status still fails here.
      if (status == null) missingField(reader, "status")
      return SnowTelemetrySiteModel.SnowAccumulation(
        __typename = __typename,
        value = value,
        status = status
      )
    }

    /**
     * The parameter named value is the whole model, so value.value is the measured number being
     * written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowTelemetrySiteModel.SnowAccumulation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("status")
      SnowTelemetrySiteStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * SnowDensity
   */
  object SnowDensity: Adapter<SnowTelemetrySiteModel.SnowDensity> {
    /**
     * SnowDensity has the same keys and required fields as SnowAccumulation but builds a separate
     * model type.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "value", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowTelemetrySiteModel.SnowDensity {
      var __typename: String? = null
      var value: Double? = null
      var status: com.galrotra.supergraph.type.SnowTelemetrySiteStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = SnowTelemetrySiteStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with accumulation, the density status is mandatory even when value is present.
      if (__typename == null) missingField(reader, "__typename")
      if (status == null) missingField(reader, "status")
      return SnowTelemetrySiteModel.SnowDensity(
        __typename = __typename,
        value = value,
        status = status
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowTelemetrySiteModel.SnowDensity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("status")
      SnowTelemetrySiteStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * This is the adapter for the fragment as a whole. Like the nested ones, it expects the reader
   * to be inside the site object already.
   */
  object SnowTelemetrySite: Adapter<SnowTelemetrySiteModel> {
    /**
     * The twelve keys are indexed 0 to 11 in the order of the when branches below. For example,
     * index 7 is snowAccumulation, read through SnowAccumulation.obj().
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "siteNumber", "id", "elevation", "stationId", "name", "location", "snowAccumulation", "snowDepth", "snowDensity", "airTemperature", "lastObservationAt")

    /**
     * Of the twelve fields, only __typename, id, snowAccumulation, snowDensity and airTemperature
     * are required. The other seven stay null when absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowTelemetrySiteModel {
      var __typename: String? = null
      var siteNumber: Int? = null
      var id: String? = null
      var elevation: Double? = null
      var stationId: String? = null
      var name: String? = null
      var location: Point? = null
      var snowAccumulation: SnowTelemetrySiteModel.SnowAccumulation? = null
      var snowDepth: Double? = null
      var snowDensity: SnowTelemetrySiteModel.SnowDensity? = null
      var airTemperature: SnowTelemetrySiteModel.AirTemperature? = null
      var lastObservationAt: java.time.ZonedDateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> siteNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> elevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> stationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The custom scalar adapters are wrapped in nullable(), so a JSON null yields null
          // without being handed to pointAdapter or timeAdapter.
          6 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj() opens the nested object, lets SnowAccumulation read its fields, then closes it.
          // This is why the nested fromJson methods never open an object themselves.
          7 -> snowAccumulation = SnowAccumulation.obj().fromJson(reader, customScalarAdapters)
          8 -> snowDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> snowDensity = SnowDensity.obj().fromJson(reader, customScalarAdapters)
          10 -> airTemperature = AirTemperature.obj().fromJson(reader, customScalarAdapters)
          11 -> lastObservationAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These checks only cover whether the nested objects are present. The nested objects' own
      // required fields, such as status, were already enforced inside each nested fromJson during
      // the loop.
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (snowAccumulation == null) missingField(reader, "snowAccumulation")
      if (snowDensity == null) missingField(reader, "snowDensity")
      if (airTemperature == null) missingField(reader, "airTemperature")
      return SnowTelemetrySiteModel(
        __typename = __typename,
        siteNumber = siteNumber,
        id = id,
        elevation = elevation,
        stationId = stationId,
        name = name,
        location = location,
        snowAccumulation = snowAccumulation,
        snowDepth = snowDepth,
        snowDensity = snowDensity,
        airTemperature = airTemperature,
        lastObservationAt = lastObservationAt
      )
    }

    /**
     * All twelve keys are written in RESPONSE_NAMES order, with nested objects passed through the
     * same obj() wrappers used when reading, and null optional fields written explicitly.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowTelemetrySiteModel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("siteNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.siteNumber)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("elevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevation)
      writer.name("stationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stationId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      // A null location is written as null by the nullable() wrapper instead of being passed to
      // pointAdapter.
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("snowAccumulation")
      SnowAccumulation.obj().toJson(writer, customScalarAdapters, value.snowAccumulation)
      writer.name("snowDepth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowDepth)
      writer.name("snowDensity")
      SnowDensity.obj().toJson(writer, customScalarAdapters, value.snowDensity)
      writer.name("airTemperature")
      AirTemperature.obj().toJson(writer, customScalarAdapters, value.airTemperature)
      writer.name("lastObservationAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.lastObservationAt)
    }
  }
}
