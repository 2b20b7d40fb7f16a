/*
 * Serializes the variables of HikeRoutePreviewQueryByIdQuery into the JSON writer. Its single
 * variable, filter, is required, so the HikeRouteFilter input adapter writes it on every call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery
import com.galrotra.supergraph.type.adapter.HikeRouteFilter_InputAdapter

/**
 * Writes the variables of HikeRoutePreviewQueryByIdQuery: required ones always, optional ones only when Present.
 */
object HikeRoutePreviewQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: HikeRoutePreviewQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // There is no Optional check, and withDefaultValues is ignored, so the output is the same
    // either way.
    writer.name("filter")
    HikeRouteFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
