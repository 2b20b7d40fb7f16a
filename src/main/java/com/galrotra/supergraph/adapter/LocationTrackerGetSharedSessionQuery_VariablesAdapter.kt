/*
 * Serializes the required input variable of LocationTrackerGetSharedSessionQuery through
 * LocationTrackerSharedSessionInput_InputAdapter, writing it on every call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerGetSharedSessionQuery
import com.galrotra.supergraph.type.adapter.LocationTrackerSharedSessionInput_InputAdapter

/**
 * Writes the variables of LocationTrackerGetSharedSessionQuery: required ones always, optional ones only when Present.
 */
object LocationTrackerGetSharedSessionQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerGetSharedSessionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The name must come before the value so that the writer places the input object under that
    // key. withDefaultValues does not change the output.
    writer.name("input")
    LocationTrackerSharedSessionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
