/*
 * Writes a string comparison filter as key/value pairs inside an object the caller has opened. It
 * emits eq, neq, in and prefix in that order, and only for fields that are Optional.Present.
 * Reading is not supported.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.StringFilter

internal object StringFilter_InputAdapter : Adapter<StringFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringFilter) {
    // eq, neq and prefix go through the non-null StringAdapter, so each carries a plain string
    // value.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.neq is Optional.Present) {
      writer.name("neq")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.neq)
    }
    // in is the only nullable field here. Present(null) writes "in": null, and list elements may
    // also be null, so listOf("a", null) writes ["a",null]. Absent omits the key.
    if (value.`in` is Optional.Present) {
      writer.name("in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.`in`)
    }
    if (value.prefix is Optional.Present) {
      writer.name("prefix")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.prefix)
    }
  }
}
