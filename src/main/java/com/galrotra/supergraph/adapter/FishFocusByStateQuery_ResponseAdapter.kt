/*
 * Reads and writes the JSON response of FishFocusByStateQuery. Data parses the top-level object
 * and hands its one field to FishMapFocusByState. That adapter reads a type name, an optional
 * Point through pointAdapter and an optional zoom level. Each fromJson fills local variables key
 * by key, then checks the required ones before building the model. toJson writes the same keys
 * back in a fixed order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.FishFocusByStateQuery

object FishFocusByStateQuery_ResponseAdapter {

  object Data : Adapter<FishFocusByStateQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FishFocusByStateQuery.Data {
      var _fishMapFocusByState: FishFocusByStateQuery.FishMapFocusByState? = null

      // selectName maps the next key to its index in RESPONSE_NAMES. Any result without a branch,
      // including the end of the object, exits the loop, so the branch numbers must match the list
      // positions.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fishMapFocusByState = FishMapFocusByState.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so Data is never built with a null fishMapFocusByState.
      if (_fishMapFocusByState == null) {
        missingField(reader, "fishMapFocusByState")
      }
      return FishFocusByStateQuery.Data(_fishMapFocusByState)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FishFocusByStateQuery.Data) {
      writer.name("fishMapFocusByState")
      FishMapFocusByState.obj().toJson(writer, customScalarAdapters, value.fishMapFocusByState)
    }

    val RESPONSE_NAMES: List<String> = listOf("fishMapFocusByState")
  }

  object FishMapFocusByState : Adapter<FishFocusByStateQuery.FishMapFocusByState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FishFocusByStateQuery.FishMapFocusByState {
      var __typename: String? = null
      var _location: Point? = null
      var _zoomLevel: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // location and zoomLevel stay null when their keys are absent or hold null. Only
          // __typename is checked after the loop.
          1 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _zoomLevel = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return FishFocusByStateQuery.FishMapFocusByState(
        __typename = __typename,
        location = _location,
        zoomLevel = _zoomLevel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FishFocusByStateQuery.FishMapFocusByState) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("zoomLevel")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.zoomLevel)
    }

    /**
     * Index 0 is __typename, 1 is location and 2 is zoomLevel, matching the when branches in
     * fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "location", "zoomLevel")
  }
}
