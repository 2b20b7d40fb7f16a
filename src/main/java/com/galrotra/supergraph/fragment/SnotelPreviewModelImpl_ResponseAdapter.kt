/*
 * Converts SnotelPreviewModel fragment data to and from JSON, with one adapter object per type.
 * The outer adapter handles the top-level fields and passes the nested airTemperature and
 * snowAccumulation objects to the AirTemperature and SnowAccumulation adapters through obj(). Each
 * fromJson gathers fields into nullable locals while selectName matches keys against
 * RESPONSE_NAMES, then builds the data class, throwing via missingField for any required field
 * that never arrived. Each toJson writes the same keys in RESPONSE_NAMES order and leaves the
 * enclosing braces to the caller or the obj() wrapper.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object SnotelPreviewModelImpl_ResponseAdapter {
  // Named like the fragment class, so the fragment types below are written fully qualified.
  object SnotelPreviewModel : Adapter<com.galrotra.supergraph.fragment.SnotelPreviewModel> {
    /**
     * Order matters because selectName returns a key's index in this list and the when branches in
     * fromJson are numbered to match. Reordering or inserting names means renumbering those
     * branches.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "airTemperature",
      "elevation",
      "name",
      "snowAccumulation",
      "snowDepth",
      "stationId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.SnotelPreviewModel {
      // Every local starts as null, so after the loop a null required field means its key was
      // never seen. For the nullable fields, an absent key and an explicit JSON null both end up
      // as null.
      var __typename: String? = null
      var id: String? = null
      var airTemperature: com.galrotra.supergraph.fragment.SnotelPreviewModel.AirTemperature? = null
      var elevation: Double? = null
      var name: String? = null
      var snowAccumulation: com.galrotra.supergraph.fragment.SnotelPreviewModel.SnowAccumulation? = null
      var snowDepth: Double? = null
      var stationId: String? = null
      // Keys may arrive in any order, and each match overwrites its local, so a repeated key keeps
      // its last value. Any result outside 0 to 7 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the nested adapter so that the braces of the nested JSON object are
          // consumed around it, and the nested adapter reads only the pairs inside.
          2 -> airTemperature =
              AirTemperature.obj().fromJson(reader, customScalarAdapters)
          3 -> elevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> snowAccumulation =
              SnowAccumulation.obj().fromJson(reader, customScalarAdapters)
          6 -> snowDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> stationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Presence is only known once the whole object is consumed, so required fields are checked
      // here. Arguments are evaluated in the order written, so input with __typename and id but no
      // airTemperature throws at airTemperature before snowAccumulation is checked.
      return com.galrotra.supergraph.fragment.SnotelPreviewModel(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        airTemperature = airTemperature ?: missingField(reader, "airTemperature"),
        elevation = elevation,
        name = name,
        snowAccumulation = snowAccumulation ?: missingField(reader, "snowAccumulation"),
        snowDepth = snowDepth,
        stationId = stationId
      )
    }

    /**
     * Writes only name/value pairs, not the surrounding braces, so it must run inside an open
     * object, as obj() arranges. Null optional fields are written as JSON nulls rather than left
     * out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnotelPreviewModel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("airTemperature")
      AirTemperature.obj().toJson(writer, customScalarAdapters, value.airTemperature)
      writer.name("elevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevation)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("snowAccumulation")
      SnowAccumulation.obj().toJson(writer, customScalarAdapters, value.snowAccumulation)
      writer.name("snowDepth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowDepth)
      writer.name("stationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stationId)
    }
  }

  /**
   * Reads a nested object whose only required key is __typename, while high and low may be absent
   * or null. For example, {"__typename":"T","high":3.5} yields high 3.5 and low null.
   */
  object AirTemperature :
      Adapter<com.galrotra.supergraph.fragment.SnotelPreviewModel.AirTemperature> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "high", "low")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.SnotelPreviewModel.AirTemperature {
      var __typename: String? = null
      var high: Double? = null
      var low: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> high = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> low = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnotelPreviewModel.AirTemperature(
        __typename = __typename ?: missingField(reader, "__typename"),
        high = high,
        low = low
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnotelPreviewModel.AirTemperature
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("high")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.high)
      writer.name("low")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.low)
    }
  }

  /**
   * Follows the same pattern as AirTemperature with a single optional number. An object holding
   * just __typename gives value null, and one lacking __typename throws through missingField.
   */
  object SnowAccumulation :
      Adapter<com.galrotra.supergraph.fragment.SnotelPreviewModel.SnowAccumulation> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.SnotelPreviewModel.SnowAccumulation {
      var __typename: String? = null
      var value: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnotelPreviewModel.SnowAccumulation(
        __typename = __typename ?: missingField(reader, "__typename"),
        value = value
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order, so output from this method read back through
     * fromJson gives the same field values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnotelPreviewModel.SnowAccumulation
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
