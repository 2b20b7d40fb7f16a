/*
 * Writes the query's variables into a JSON object the caller has already opened on the writer, and
 * emits only the filter variable, unconditionally.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.WaterfallDetailsQueryByIdQuery
import com.galrotra.supergraph.type.adapter.WaterfallFilter_InputAdapter

/**
 * Writes the variables of WaterfallDetailsQueryByIdQuery: required ones always, optional ones only when Present.
 */
object WaterfallDetailsQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: WaterfallDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    // obj() wraps the input adapter so the filter value is written as a nested JSON object under
    // that name.
    WaterfallFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
