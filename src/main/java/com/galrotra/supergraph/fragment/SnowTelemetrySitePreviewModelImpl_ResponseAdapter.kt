/*
 * Turns a snow telemetry site preview JSON object into the SnowTelemetrySitePreviewModel data
 * class and back again. The nested snowAccumulation object has its own adapter. Each fromJson
 * stores matched fields in local nullable variables, in whatever order the keys arrive, and then
 * builds the result. If a required field never appeared, it throws through missingField. Each
 * toJson writes the fields in the fixed RESPONSE_NAMES order. Neither adapter opens or closes its
 * own JSON object; for snowAccumulation, the obj() wrapper makes those calls around the nested
 * adapter.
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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.SnowTelemetrySiteStatus
import com.galrotra.supergraph.type.adapter.SnowTelemetrySiteStatus_ResponseAdapter
import java.time.ZonedDateTime

/**
 * Reads and writes SnowTelemetrySitePreviewModel: __typename, id and snowAccumulation (with its
 * status) are required, the rest may be null.
 */
object SnowTelemetrySitePreviewModelImpl_ResponseAdapter {
  object SnowTelemetrySitePreviewModel : Adapter<com.galrotra.supergraph.fragment.SnowTelemetrySitePreviewModel> {
    /**
     * Position matters here: selectName returns a field's index in this list, and the numbered
     * when branches in fromJson match those indexes. Reordering or inserting names means
     * renumbering the branches.
     */
    val RESPONSE_NAMES: List<String> =
        listOf("__typename", "id", "name", "snowDepth", "lastObservationAt", "snowAccumulation")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.galrotra.supergraph.fragment.SnowTelemetrySitePreviewModel {
      // Every slot starts as null so that a key missing from the JSON can still be detected after
      // the loop. If a key is repeated, the later value overwrites the earlier one.
      var __typename: String? = null
      var _id: String? = null
      var _name: String? = null
      var _snowDepth: Double? = null
      var _lastObservationAt: ZonedDateTime? = null
      var _snowAccumulation: com.galrotra.supergraph.fragment.SnowTelemetrySitePreviewModel.SnowAccumulation? = null
      // Keys are matched in any order, and the loop runs until selectName yields an index outside
      // 0..5, which the else branch treats as the end of the object. Example:
      // {"id":"s1","__typename":"Site","snowAccumulation":{...}} fills indexes 1, 0 and 5 and
      // leaves name, snowDepth and lastObservationAt null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _snowDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // lastObservationAt goes through the shared timeAdapter wrapped by nullable(), so a JSON
          // null becomes a null ZonedDateTime and is never handed to timeAdapter itself.
          4 -> _lastObservationAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj() enters the nested object before SnowAccumulation.fromJson reads its keys, and
          // leaves it afterwards.
          5 -> _snowAccumulation = SnowAccumulation.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields fall back to missingField, whose Nothing return type means it throws
      // instead of supplying a value. Optional fields pass through as null.
      return com.galrotra.supergraph.fragment.SnowTelemetrySitePreviewModel(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        name = _name,
        snowDepth = _snowDepth,
        lastObservationAt = _lastObservationAt,
        snowAccumulation = _snowAccumulation ?: missingField(reader, "snowAccumulation"),
      )
    }

    /**
     * Writes names and values only, with no beginObject or endObject. The caller wraps them in an
     * object, the same way obj() does for the nested snowAccumulation adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowTelemetrySitePreviewModel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("snowDepth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowDepth)
      writer.name("lastObservationAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.lastObservationAt)
      writer.name("snowAccumulation")
      SnowAccumulation.obj().toJson(writer, customScalarAdapters, value.snowAccumulation)
    }
  }

  /**
   * Reads the nested snowAccumulation object using the same collect-then-check pattern: value may
   * be null, but __typename and status must be present.
   */
  object SnowAccumulation : Adapter<com.galrotra.supergraph.fragment.SnowTelemetrySitePreviewModel.SnowAccumulation> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "value", "status")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.galrotra.supergraph.fragment.SnowTelemetrySitePreviewModel.SnowAccumulation {
      var __typename: String? = null
      var _value: Double? = null
      var _status: SnowTelemetrySiteStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // status is decoded by the SnowTelemetrySiteStatus response adapter, with no nullable()
          // wrapper around it.
          2 -> _status = SnowTelemetrySiteStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // status is only checked after the loop, so an object without a status key throws even when
      // value is present.
      return com.galrotra.supergraph.fragment.SnowTelemetrySitePreviewModel.SnowAccumulation(
        __typename = __typename ?: missingField(reader, "__typename"),
        value = _value,
        status = _status ?: missingField(reader, "status"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowTelemetrySitePreviewModel.SnowAccumulation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("status")
      SnowTelemetrySiteStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
