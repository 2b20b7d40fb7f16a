/*
 * Serializes a SingleTrailCameraPhotoFilter input into JSON object fields; it can only write, and
 * fromJson always throws. Every field is optional. capturedBefore, capturedAfter, uploadedBefore,
 * uploadedAfter and taggedAs are each written in that order, and only when Present, so a filter
 * with every field Absent writes no fields at all.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.SingleTrailCameraPhotoFilter

/**
 * Writes the fields of a SingleTrailCameraPhotoFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object SingleTrailCameraPhotoFilter_InputAdapter : Adapter<SingleTrailCameraPhotoFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleTrailCameraPhotoFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SingleTrailCameraPhotoFilter,
  ) {
    if (value.capturedBefore is Optional.Present) {
      writer.name("capturedBefore")
      // The captured bounds go through NullableAnyAdapter, so each value is encoded by its runtime
      // kind, whereas the uploaded bounds below are encoded by timeAdapter.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.capturedBefore)
    }
    if (value.capturedAfter is Optional.Present) {
      writer.name("capturedAfter")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.capturedAfter)
    }
    if (value.uploadedBefore is Optional.Present) {
      writer.name("uploadedBefore")
      timeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.uploadedBefore)
    }
    if (value.uploadedAfter is Optional.Present) {
      writer.name("uploadedAfter")
      timeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.uploadedAfter)
    }
    if (value.taggedAs is Optional.Present) {
      writer.name("taggedAs")
      // taggedAs is a nested TagFilter object, so its adapter is wrapped in obj(); Present(null)
      // writes "taggedAs": null.
      TagFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.taggedAs)
    }
  }
}
