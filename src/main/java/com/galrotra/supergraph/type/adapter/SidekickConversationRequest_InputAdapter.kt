/*
 * Serializes a SidekickConversationRequest input into the fields of a JSON object, and only in
 * that direction. toJson always writes name first, then tags, routing and context in that order,
 * but only those whose Optional is Present. Each value goes through a library adapter built up
 * with list(), nullable() and present().
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.SidekickConversationRequest

/**
 * Writes the fields of a SidekickConversationRequest; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object SidekickConversationRequest_InputAdapter : Adapter<SidekickConversationRequest> {
  /**
   * Always throws IllegalStateException, so this adapter must never be used to parse a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickConversationRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SidekickConversationRequest,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.tags is Optional.Present) {
      writer.name("tags")
      // Present(null) writes "tags": null, and Present(listOf("a", null)) writes "tags": ["a",
      // null], because the elements are nullable strings.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tags)
    }
    if (value.routing is Optional.Present) {
      writer.name("routing")
      SidekickRouting_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.routing)
    }
    if (value.context is Optional.Present) {
      writer.name("context")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.context)
    }
  }
}
