/*
 * Serializes a SidekickRequest input into JSON object fields; reading is unsupported and fromJson
 * always throws. sessionId is required and is always written first. text, routing and outputFormat
 * follow only when Present, and the routing and outputFormat enums are written by their response
 * adapters as rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.SidekickRequest

/**
 * Writes the fields of a SidekickRequest; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object SidekickRequest_InputAdapter : Adapter<SidekickRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SidekickRequest,
  ) {
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
    // Name and value are written together inside the check, so an Absent field leaves no key
    // without a value. For example, sessionId "s1" with only text = Present("hi") writes
    // "sessionId":"s1","text":"hi".
    if (value.text is Optional.Present) {
      writer.name("text")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.text)
    }
    if (value.routing is Optional.Present) {
      writer.name("routing")
      SidekickRouting_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.routing)
    }
    if (value.outputFormat is Optional.Present) {
      writer.name("outputFormat")
      SidekickResponseTextFormat_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.outputFormat)
    }
  }
}
