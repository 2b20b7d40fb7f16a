/*
 * Converts TrailCameraPhotoTags to and from its JSON string form: toJson writes the value's
 * rawValue, and fromJson reads one string and passes it to safeValueOf.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TrailCameraPhotoTags

object TrailCameraPhotoTags_ResponseAdapter : Adapter<TrailCameraPhotoTags> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailCameraPhotoTags {
    // The !! turns a null string from the reader into a NullPointerException, so safeValueOf is
    // never given null.
    val rawValue = reader.nextString()!!
    return TrailCameraPhotoTags.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrailCameraPhotoTags,
  ) {
    writer.value(value.rawValue)
  }
}
