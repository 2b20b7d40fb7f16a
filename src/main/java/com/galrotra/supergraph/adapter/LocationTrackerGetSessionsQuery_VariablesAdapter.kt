/*
 * Serializes the single variable of LocationTrackerGetSessionsQuery. The required input object is
 * written under input on every call by LocationTrackerGetSessionsInput_InputAdapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerGetSessionsQuery
import com.galrotra.supergraph.type.adapter.LocationTrackerGetSessionsInput_InputAdapter

/**
 * Writes the variables of LocationTrackerGetSessionsQuery: required ones always, optional ones only when Present.
 */
object LocationTrackerGetSessionsQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerGetSessionsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // input has no Optional wrapper, so nothing decides whether it is sent. withDefaultValues is
    // accepted but unused.
    writer.name("input")
    LocationTrackerGetSessionsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
