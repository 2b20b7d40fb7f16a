/*
 * Writes the request variable of SidekickQuery as a nested object, with obj() adding the braces
 * around the fields of SidekickRequest_InputAdapter. The writer must already be inside the open
 * variables object when this runs.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SidekickQuery
import com.galrotra.supergraph.type.adapter.SidekickRequest_InputAdapter

/**
 * Writes the variables of SidekickQuery: required ones always, optional ones only when Present.
 */
object SidekickQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SidekickQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("request")
    SidekickRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}
