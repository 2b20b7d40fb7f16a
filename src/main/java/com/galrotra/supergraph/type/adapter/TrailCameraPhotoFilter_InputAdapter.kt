/*
 * Writes a trail camera photo filter as key/value pairs, covering camera ids, capture and upload
 * time bounds and a nested tag filter, each only when Present. The time bounds take two routes.
 * Capture times go through NullableAnyAdapter, which serializes whatever runtime value it holds.
 * Upload times go through timeAdapter from the core adapters package, so the two pairs expect
 * differently typed values.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.TrailCameraPhotoFilter

internal object TrailCameraPhotoFilter_InputAdapter : Adapter<TrailCameraPhotoFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailCameraPhotoFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrailCameraPhotoFilter) {
    if (value.trailCameraIds is Optional.Present) {
      writer.name("trailCameraIds")
      // A non-null list of non-null ids; an empty list still writes [].
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.trailCameraIds)
    }
    if (value.capturedBefore is Optional.Present) {
      writer.name("capturedBefore")
      // Present(null) writes JSON null. Other values are written according to their runtime type,
      // so maps become objects and lists become arrays.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.capturedBefore)
    }
    if (value.capturedAfter is Optional.Present) {
      writer.name("capturedAfter")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.capturedAfter)
    }
    if (value.uploadedBefore is Optional.Present) {
      writer.name("uploadedBefore")
      // The adapter is fixed here rather than looked up in customScalarAdapters, which is only
      // passed along.
      timeAdapter.present().toJson(writer, customScalarAdapters, value.uploadedBefore)
    }
    if (value.uploadedAfter is Optional.Present) {
      writer.name("uploadedAfter")
      timeAdapter.present().toJson(writer, customScalarAdapters, value.uploadedAfter)
    }
    if (value.taggedAs is Optional.Present) {
      writer.name("taggedAs")
      // The tag filter is a nested object, and obj() supplies its braces.
      TagFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.taggedAs)
    }
  }
}
