/*
 * Serializes an AttributeWhere condition into GraphQL variable JSON, writing only its Present
 * properties. The condition is made of a name, an operator and a value, combined with nested
 * and/or lists. Nested conditions are written by calling back into this adapter.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.AttributeWhere

object AttributeWhere_InputAdapter : Adapter<AttributeWhere> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttributeWhere {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AttributeWhere,
  ) {
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
    if (value.op is Optional.Present) {
      writer.name("op")
      Operators_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.op)
    }
    // value goes through NullableAnyAdapter, which takes any Kotlin value (string, number,
    // boolean, map, list or null) and writes the matching JSON, so the operand is not tied to one
    // type.
    if (value.value is Optional.Present) {
      writer.name("value")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.value)
    }
    // Here the elements are nullable too, because obj().nullable() comes before list(). So
    // Present(listOf(a, null)) writes [{...}, null], and the list as a whole may also be null.
    if (value.and is Optional.Present) {
      writer.name("and")
      AttributeWhere_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.and)
    }
    if (value.or is Optional.Present) {
      writer.name("or")
      AttributeWhere_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.or)
    }
  }
}
