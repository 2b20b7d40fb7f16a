/*
 * Converts TrailCameraPhotosTimestampSortOption to and from a JSON string through its rawValue and
 * safeValueOf. TrailCameraPhotoSort_InputAdapter wraps this adapter with present() to write the
 * timestampSort field.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption

object TrailCameraPhotosTimestampSortOption_ResponseAdapter : Adapter<TrailCameraPhotosTimestampSortOption> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailCameraPhotosTimestampSortOption {
    // A null string throws at the !! and never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return TrailCameraPhotosTimestampSortOption.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrailCameraPhotosTimestampSortOption,
  ) {
    // The same rawValue string that fromJson reads back is written here.
    writer.value(value.rawValue)
  }
}
