/*
 * Serializes a WaterAccessSiteFilter into input-object fields, writing one key for each
 * Optional.Present member in the order checked below and skipping Absent ones. Nested filters go
 * to their own input adapters wrapped in obj(), which opens and closes the JSON object around
 * them; this adapter writes bare fields only. Every member passes through nullable(). For example,
 * Present(null) for name writes "name": null, while Absent writes nothing at all. The "and" member
 * calls back into this same adapter.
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
import com.galrotra.supergraph.type.WaterAccessSiteFilter

object WaterAccessSiteFilter_InputAdapter : Adapter<WaterAccessSiteFilter> {
  /**
   * This always throws IllegalStateException; this type is only ever written into requests.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterAccessSiteFilter {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WaterAccessSiteFilter,
  ) {
    if (value.amenities is Optional.Present) {
      writer.name("amenities")
      AmenityFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.amenities)
    }
    if (value.and is Optional.Present) {
      writer.name("and")
      // Each element of the "and" list is a full WaterAccessSiteFilter, written by this adapter
      // inside its own object. Nesting in the output is as deep as the value, and it stops at
      // elements whose "and" is Absent or null.
      WaterAccessSiteFilter_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.and)
    }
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
      // nullable() wraps the list as a whole, so the array itself can be null, but its String
      // elements go through the non-null StringAdapter.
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
      // The backticks are needed only because null is a Kotlin keyword; the JSON key is the plain
      // word "null".
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      Status_ResponseAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
