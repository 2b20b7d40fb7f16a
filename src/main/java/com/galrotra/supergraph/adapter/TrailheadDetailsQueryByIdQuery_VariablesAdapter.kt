/*
 * Writes the trailheadFilter variable of TrailheadDetailsQueryByIdQuery and leaves the filter's
 * contents to its generated input adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.type.adapter.TrailheadFilter_InputAdapter

object TrailheadDetailsQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: TrailheadDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // obj() opens and closes a JSON object around the fields that TrailheadFilter_InputAdapter
    // writes; withDefaultValues is not consulted.
    writer.name("trailheadFilter")
    TrailheadFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.trailheadFilter)
  }
}
