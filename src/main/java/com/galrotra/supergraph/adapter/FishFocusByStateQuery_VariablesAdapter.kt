package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.FishFocusByStateQuery

/**
 * Writes the variables of FishFocusByStateQuery: required ones always, optional ones only when Present.
 */
object FishFocusByStateQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: FishFocusByStateQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
  }
}
