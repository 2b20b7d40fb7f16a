/*
 * Serializes an AmenityFilter into GraphQL variable JSON field by field. A key is emitted only
 * when its Optional is Present, and keys appear in the fixed order of the checks below. As with
 * the other input adapters here, toJson writes only the inner name/value pairs, and obj() supplies
 * the enclosing braces. The parents property nests one AmenityFilter through this same adapter, so
 * a chain of parent filters is written recursively.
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
import com.galrotra.supergraph.type.AmenityFilter

object AmenityFilter_InputAdapter : Adapter<AmenityFilter> {
  /**
   * Always throws IllegalStateException because an input object is never read back from a
   * response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmenityFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AmenityFilter,
  ) {
    // Unlike the and/or lists of other filters, parents is a single nested object. Present(f)
    // writes "parents":{...} with f's own present fields, and Present(null) writes "parents":null.
    if (value.parents is Optional.Present) {
      writer.name("parents")
      AmenityFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.parents)
    }
    if (value.slug is Optional.Present) {
      writer.name("slug")
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.slug)
    }
    // The list itself may be null, but its elements go through the non-null StringAdapter, so
    // Present(listOf("a","b")) writes ["a","b"]; typenames below has the same shape.
    if (value.subtypeOf is Optional.Present) {
      writer.name("subtypeOf")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.subtypeOf)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.identifiers)
    }
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.id)
    }
    if (value.`null` is Optional.Present) {
      writer.name("null")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      Status_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.statuses)
    }
  }
}
