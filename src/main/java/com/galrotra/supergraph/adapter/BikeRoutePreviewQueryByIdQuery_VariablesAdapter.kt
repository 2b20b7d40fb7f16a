/*
 * Writes the single filter variable as a name followed by the BikeRouteFilter object. The caller
 * owns the surrounding object, and value.filter must be non-null because obj() has no nullable
 * wrapper.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.BikeRoutePreviewQueryByIdQuery
import com.galrotra.supergraph.type.adapter.BikeRouteFilter_InputAdapter

/**
 * Writes the variables of BikeRoutePreviewQueryByIdQuery: required ones always, optional ones only when Present.
 */
object BikeRoutePreviewQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: BikeRoutePreviewQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    BikeRouteFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
