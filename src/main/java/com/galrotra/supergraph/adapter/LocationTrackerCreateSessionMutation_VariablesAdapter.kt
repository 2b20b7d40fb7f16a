/*
 * Serializes the one variable of LocationTrackerCreateSessionMutation. The required input object
 * is written under the key input on every call by LocationTrackerNewSessionInput_InputAdapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerCreateSessionMutation
import com.galrotra.supergraph.type.adapter.LocationTrackerNewSessionInput_InputAdapter

/**
 * Writes the variables of LocationTrackerCreateSessionMutation: required ones always, optional ones only when Present.
 */
object LocationTrackerCreateSessionMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerCreateSessionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // There is no Optional check because input is required, and withDefaultValues is ignored, so
    // the output is the same either way.
    writer.name("input")
    LocationTrackerNewSessionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
