/*
 * Serializes the mutation's variables into a JSON writer by writing the
 * sidekickNewConversationRequest name, then handing its value to the request input adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SidekickNewConversationMutation
import com.galrotra.supergraph.type.adapter.SidekickConversationRequest_InputAdapter

/**
 * Writes the variables of SidekickNewConversationMutation: required ones always, optional ones only when Present.
 */
object SidekickNewConversationMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SidekickNewConversationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The name must be written before its value, so this call has to come first.
    writer.name("sidekickNewConversationRequest")
    // obj() makes the input adapter emit the request as a nested JSON object, with the custom
    // scalar adapters passed along for the fields inside it.
    SidekickConversationRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.sidekickNewConversationRequest)
  }
}
