/*
 * Writes a PhotoInput as the fields of a JSON object for a request, and is used only for output
 * because fromJson always throws. order and url are always written, while id and publicId appear
 * only when Present.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.PhotoInput

/**
 * Writes the fields of a PhotoInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object PhotoInput_InputAdapter : Adapter<PhotoInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhotoInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PhotoInput,
  ) {
    if (value.id is Optional.Present) {
      writer.name("id")
      // NullableAnyAdapter accepts a value of any type or null, so id is written as whatever JSON
      // its held value maps to.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    // For example, order = 2, url = "u", id Absent and publicId Present(null) give
    // "order":2,"url":"u","publicId":null.
    writer.name("order")
    IntAdapter.toJson(writer, customScalarAdapters, value.order)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    if (value.publicId is Optional.Present) {
      writer.name("publicId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.publicId)
    }
  }
}
