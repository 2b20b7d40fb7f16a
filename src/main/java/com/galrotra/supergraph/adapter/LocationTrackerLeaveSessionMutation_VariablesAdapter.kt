/*
 * Serializes the required input variable of LocationTrackerLeaveSessionMutation through
 * LocationTrackerLeaveSessionInput_InputAdapter, writing it on every call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerLeaveSessionMutation
import com.galrotra.supergraph.type.adapter.LocationTrackerLeaveSessionInput_InputAdapter

/**
 * Writes the variables of LocationTrackerLeaveSessionMutation: required ones always, optional ones only when Present.
 */
object LocationTrackerLeaveSessionMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerLeaveSessionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // input is not an Optional, so it is never skipped. withDefaultValues is accepted only to
    // match the shared signature and does not change the output.
    writer.name("input")
    LocationTrackerLeaveSessionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
