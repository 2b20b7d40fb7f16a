/*
 * Writes the discovery query's one required variable, location, as a nested object produced by
 * LocationFilter_InputAdapter inside the obj() wrapper, which supplies the object's braces.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery
import com.galrotra.supergraph.type.adapter.LocationFilter_InputAdapter

/**
 * Writes the variables of WaterbodyDiscoverGroupsQuery: required ones always, optional ones only when Present.
 */
object WaterbodyDiscoverGroupsQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: WaterbodyDiscoverGroupsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key is always written, since the variable is required and has no Present check.
    writer.name("location")
    LocationFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.location)
  }
}
