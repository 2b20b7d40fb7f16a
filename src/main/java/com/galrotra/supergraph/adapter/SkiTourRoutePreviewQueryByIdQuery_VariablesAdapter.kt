/*
 * Writes the single filter variable of the preview query: first its name, then the value through
 * SnowRouteFilter_InputAdapter, which obj() encloses in begin and end object calls.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery
import com.galrotra.supergraph.type.adapter.SnowRouteFilter_InputAdapter

/**
 * Writes the variables of SkiTourRoutePreviewQueryByIdQuery: required ones always, optional ones only when Present.
 */
object SkiTourRoutePreviewQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SkiTourRoutePreviewQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // filter is written unconditionally, with no Optional check, so it is emitted on every call.
    writer.name("filter")
    SnowRouteFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
