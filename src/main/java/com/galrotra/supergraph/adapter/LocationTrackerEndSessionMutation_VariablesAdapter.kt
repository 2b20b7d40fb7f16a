/*
 * Serializes the one variable of LocationTrackerEndSessionMutation. The required input object is
 * written on every call by LocationTrackerEndSessionInput_InputAdapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerEndSessionMutation
import com.galrotra.supergraph.type.adapter.LocationTrackerEndSessionInput_InputAdapter

/**
 * Writes the variables of LocationTrackerEndSessionMutation: required ones always, optional ones only when Present.
 */
object LocationTrackerEndSessionMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerEndSessionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key is written before the value because a JSON writer needs a name ahead of each value
    // inside an object. withDefaultValues has no effect here.
    writer.name("input")
    LocationTrackerEndSessionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
