/*
 * Serializes an ActivityTypeFilter into GraphQL variable JSON. It writes one name/value pair for
 * each property whose Optional is Present and skips the Absent ones, so the server can tell an
 * omitted field from an explicit null. The braces around the object are not written here: callers
 * reach this adapter through obj(), which opens and closes the object around toJson. The and/or
 * lists go back through this same adapter, so filters can nest to any depth.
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
import com.galrotra.supergraph.type.ActivityTypeFilter

object ActivityTypeFilter_InputAdapter : Adapter<ActivityTypeFilter> {
  /**
   * Always throws IllegalStateException because this type is only written as a variable, so any
   * attempt to decode it from a response fails.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityTypeFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityTypeFilter,
  ) {
    // Each list element goes through this same adapter wrapped in obj(). For and =
    // Present(listOf(inner)) the output is "and":[{...inner's present fields...}], and because of
    // nullable(), Present(null) writes "and":null.
    if (value.and is Optional.Present) {
      writer.name("and")
      ActivityTypeFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.and)
    }
    if (value.or is Optional.Present) {
      writer.name("or")
      ActivityTypeFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.or)
    }
    if (value.slug is Optional.Present) {
      writer.name("slug")
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.slug)
    }
    // q is a plain nullable string, so Present("x") writes "q":"x" and Present(null) writes
    // "q":null.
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
    // The Kotlin property is backtick-quoted because null is a keyword, but the JSON key is the
    // bare name "null".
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
