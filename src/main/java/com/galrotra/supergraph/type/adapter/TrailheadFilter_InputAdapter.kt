/*
 * Serializes a TrailheadFilter into the fields of a GraphQL input object. It writes one JSON key
 * for each member that holds Optional.Present and leaves out every Absent member, so the server
 * only sees the filters the caller set. toJson writes names and values but never opens or closes
 * an object itself. Callers wrap it with obj(), which adds the surrounding braces, as this file
 * does for the nested filter adapters it calls. Reading is not supported, because input types are
 * only written into requests.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.TrailheadFilter

object TrailheadFilter_InputAdapter : Adapter<TrailheadFilter> {
  /**
   * This always throws IllegalStateException, so any attempt to parse this input type from a
   * response fails here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadFilter {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TrailheadFilter,
  ) {
    // Each block checks presence before writing the name, so an Absent member never leaves a key
    // without a value. Keys come out in the order of these checks: with only name and id set, the
    // output is {"name": {...}, "id": "..."}.
    if (value.elevation is Optional.Present) {
      writer.name("elevation")
      // present() unwraps the Optional, and obj() writes the nested filter as its own JSON object.
      // There is no nullable() in this chain, so the wrapped value must be non-null.
      FloatFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.elevation)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.location)
    }
    if (value.geometry is Optional.Present) {
      writer.name("geometry")
      GeometryFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.geometry)
    }
    if (value.locationError is Optional.Present) {
      writer.name("locationError")
      SpatialErrorFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.locationError)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      // Unlike most members here, q goes through a nullable adapter, so Optional.Present(null) is
      // written as an explicit JSON null instead of being skipped.
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      StringsFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.identifiers)
    }
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      StringAdapter.list().present()
          .toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      StringAdapter.present()
          .toJson(writer, customScalarAdapters, value.id)
    }
    if (value.`null` is Optional.Present) {
      // The JSON key is the plain word "null"; the Kotlin property needs backticks because null is
      // a keyword.
      writer.name("null")
      BooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      // list() writes a JSON array with one element per entry, in list order, and each element
      // goes through Status_ResponseAdapter.
      Status_ResponseAdapter.list().present()
          .toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
