package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.SidekickPromptRequest

/**
 * Writes the fields of a SidekickPromptRequest; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object SidekickPromptRequest_InputAdapter : Adapter<SidekickPromptRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickPromptRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SidekickPromptRequest,
  ) {
    if (value.routing is Optional.Present) {
      writer.name("routing")
      SidekickRouting_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.routing)
    }
    writer.name("contextKeys")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.contextKeys)
  }
}
