/*
 * Writes the subscription's one required variable, input, into a JSON object the caller has
 * opened, handing the nested value to the subscribe-input adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription
import com.galrotra.supergraph.type.adapter.EventSyncSubscribeToUpdatesInput_InputAdapter

/**
 * Writes the variables of EventSyncSubscribeToUpdatesSubscription: required ones always, optional ones only when Present.
 */
object EventSyncSubscribeToUpdatesSubscription_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: EventSyncSubscribeToUpdatesSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() wraps that adapter in begin and end object calls, so value.input appears as a nested
    // JSON object; there is no Optional check because the variable is required.
    EventSyncSubscribeToUpdatesInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
