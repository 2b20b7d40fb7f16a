/*
 * Converts the land-area update mutation response between JSON and its generated data classes.
 * Data handles the single updateLandArea key and delegates the nested object to UpdateLandArea,
 * which reads __typename, id, a Mapbox Geometry and a ZonedDateTime. The geometry and time values
 * go through the geometryAdapter and timeAdapter custom scalar adapters, wrapped to accept null.
 * Reading collects keys in any order and then checks the required ones; writing emits keys in the
 * fixed order of RESPONSE_NAMES.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Geometry
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.UpdateLandAreaMutation
import java.time.ZonedDateTime

public object UpdateLandAreaMutation_ResponseAdapter {
  public object Data : Adapter<UpdateLandAreaMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateLandArea")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLandAreaMutation.Data {
      var _updateLandArea: UpdateLandAreaMutation.UpdateLandArea? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nested object is read by the UpdateLandArea adapter below; obj() wraps it so the
          // object's begin and end are consumed around that read.
          0 -> _updateLandArea = UpdateLandArea.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateLandAreaMutation.Data(
        updateLandArea = _updateLandArea ?: missingField(reader, "updateLandArea")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLandAreaMutation.Data) {
      writer.name("updateLandArea")
      UpdateLandArea.obj().toJson(writer, customScalarAdapters, value.updateLandArea)
    }
  }

  public object UpdateLandArea : Adapter<UpdateLandAreaMutation.UpdateLandArea> {
    /**
     * Positions here match the branches in fromJson: 0 is __typename, 1 is id, 2 is geometry and 3
     * is updatedAt.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "geometry", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLandAreaMutation.UpdateLandArea {
      var _typename: String? = null
      var _id: String? = null
      var _geometry: Geometry? = null
      var _updatedAt: ZonedDateTime? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null Geometry instead of passing the null on to
          // geometryAdapter.
          2 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _updatedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and id are enforced. geometry and updatedAt stay null when their key is
      // absent or null, so a response without them still parses.
      return UpdateLandAreaMutation.UpdateLandArea(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        geometry = _geometry,
        updatedAt = _updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLandAreaMutation.UpdateLandArea) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("geometry")
      // A null geometry or timestamp is written as an explicit JSON null rather than left out, so
      // these keys always appear in the output.
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("updatedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
