package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.TrailCameraPhotoSort

/**
 * Writes the fields of a TrailCameraPhotoSort; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object TrailCameraPhotoSort_InputAdapter : Adapter<TrailCameraPhotoSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailCameraPhotoSort {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TrailCameraPhotoSort,
  ) {
    if (value.timestampSort is Optional.Present) {
      writer.name("timestampSort")
      TrailCameraPhotosTimestampSortOption_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.timestampSort)
    }
  }
}
