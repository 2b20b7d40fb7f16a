/*
 * Writes a WaterfallFilter's members as input-object fields and adds a key only when a member is
 * Optional.Present. A filter whose members are all Absent therefore yields an empty object once
 * the caller's obj() wrapper adds the braces. Nested filters go to their own adapters wrapped in
 * obj(), while scalars and lists use the built-in adapters. Each member passes through nullable(),
 * so Present(null) is sent as an explicit null and differs from leaving the key out.
 */
package com.galrotra.supergraph.type.adapter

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
import com.galrotra.supergraph.type.WaterfallFilter

object WaterfallFilter_InputAdapter : Adapter<WaterfallFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterfallFilter {
    // This always throws IllegalStateException, so a response can never be parsed into this input
    // type.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WaterfallFilter,
  ) {
    // Keys appear in the order of these checks, from location first to elevation last, no matter
    // the order in which the members were set.
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.location)
    }
    if (value.geometry is Optional.Present) {
      writer.name("geometry")
      GeometryFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.geometry)
    }
    if (value.locationError is Optional.Present) {
      writer.name("locationError")
      SpatialErrorFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.locationError)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      // q, id and null use the built-in nullable scalar adapters instead of a nullable() wrapper,
      // but the effect is the same: Present(null) writes a JSON null.
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      StringsFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.identifiers)
    }
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      // The array may be null as a whole, but each String element goes through the non-null
      // StringAdapter.
      StringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.id)
    }
    if (value.`null` is Optional.Present) {
      writer.name("null")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      // list() writes the statuses in list order, one array element each, through
      // Status_ResponseAdapter.
      Status_ResponseAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.statuses)
    }
    if (value.elevation is Optional.Present) {
      writer.name("elevation")
      // Because elevation is checked last, it is the final key written whenever it is present.
      FloatFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.elevation)
    }
  }
}
