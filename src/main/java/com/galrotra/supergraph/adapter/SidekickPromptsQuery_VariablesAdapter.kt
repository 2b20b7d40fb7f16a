/*
 * Emits the query's one variable, request, as a nested JSON object through the input adapter
 * wrapped in obj(). A name can only be written inside an object, so the caller must have opened
 * the variables object first.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SidekickPromptsQuery
import com.galrotra.supergraph.type.adapter.SidekickPromptRequest_InputAdapter

/**
 * Writes the variables of SidekickPromptsQuery: required ones always, optional ones only when Present.
 */
object SidekickPromptsQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SidekickPromptsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("request")
    SidekickPromptRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}
