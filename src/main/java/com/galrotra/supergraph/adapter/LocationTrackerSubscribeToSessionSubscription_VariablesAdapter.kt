/*
 * Serializes the required input variable of LocationTrackerSubscribeToSessionSubscription.
 * LocationTrackerNewSubscriptionInput_InputAdapter writes it under input on every call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerSubscribeToSessionSubscription
import com.galrotra.supergraph.type.adapter.LocationTrackerNewSubscriptionInput_InputAdapter

/**
 * Writes the variables of LocationTrackerSubscribeToSessionSubscription: required ones always, optional ones only when Present.
 */
object LocationTrackerSubscribeToSessionSubscription_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerSubscribeToSessionSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The name must be written before the object so that the input fields land under that key.
    // There is no Optional check, and withDefaultValues is ignored.
    writer.name("input")
    LocationTrackerNewSubscriptionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
