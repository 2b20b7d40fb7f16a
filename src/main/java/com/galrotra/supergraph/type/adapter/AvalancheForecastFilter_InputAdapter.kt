/*
 * Serializes an AvalancheForecastFilter into GraphQL variable JSON, writing a key only for each
 * Present property. Unlike the neighbouring filter adapters, none of the value adapters are
 * wrapped in nullable(), so the property types require every Present value to be non-null. To
 * leave a field out, it has to be Absent rather than null. There are no and/or lists, so nothing
 * here recurses.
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
import com.galrotra.supergraph.type.AvalancheForecastFilter

object AvalancheForecastFilter_InputAdapter : Adapter<AvalancheForecastFilter> {
  /**
   * Always throws IllegalStateException because this input type is never decoded.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvalancheForecastFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AvalancheForecastFilter,
  ) {
    // dangerRating is written as a nested IntFilter object, so Present(intFilter) writes
    // "dangerRating":{...} with that filter's own present fields.
    if (value.dangerRating is Optional.Present) {
      writer.name("dangerRating")
      IntFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.dangerRating)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      StringsFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.identifiers)
    }
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      StringAdapter.list().present().toJson(writer,
          customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.id)
    }
    // The JSON key is "null" and its value is a non-null Boolean, so Present(true) writes
    // "null":true.
    if (value.`null` is Optional.Present) {
      writer.name("null")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.`null`)
    }
    // statuses is written as an array of non-null elements, each passed through
    // Status_ResponseAdapter.
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      Status_ResponseAdapter.list().present().toJson(writer,
          customScalarAdapters, value.statuses)
    }
  }
}
