/*
 * Writes a HikeTerrainTypeFilter into request JSON field by field, and throws on any attempt to
 * read one. Each of the eleven fields is checked for Optional.Present and then written under its
 * name, in a fixed order. The parents field recurses into this same adapter, so nested filters are
 * written depth first. Object-valued fields reuse StringFilter_InputAdapter and
 * StringsFilter_InputAdapter through obj().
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
import com.galrotra.supergraph.type.HikeTerrainTypeFilter

/**
 * Writes the fields of a HikeTerrainTypeFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object HikeTerrainTypeFilter_InputAdapter : Adapter<HikeTerrainTypeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeTerrainTypeFilter {
    // There is no path from response JSON to this input type, so any read fails.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HikeTerrainTypeFilter,
  ) {
    if (value.parents is Optional.Present) {
      writer.name("parents")
      // This is the same recursion as in FishTypeFilter, but nullable() sits between obj() and
      // present(), so an inner null ends the nesting just as Absent does.
      HikeTerrainTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.parents)
    }
    if (value.slug is Optional.Present) {
      writer.name("slug")
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.slug)
    }
    if (value.subtypeOf is Optional.Present) {
      writer.name("subtypeOf")
      // The list itself may be null, yet StringAdapter requires every element to be a non-null
      // string.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.subtypeOf)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      // Scalar fields use the nullable adapters, which matches the nullable() wrappers on the
      // object and list fields.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.identifiers)
    }
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.`null` is Optional.Present) {
      writer.name("null")
      // A backticked Kotlin keyword property, written under the JSON name null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      // Same shape as typenames: an optional array of Status raw strings whose elements are
      // non-null.
      Status_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
