/*
 * Serializes the single PeakDetailsQueryByIdQuery variable as a JSON name/value pair. There is no
 * Optional check, so the filter key is written on every call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.PeakDetailsQueryByIdQuery
import com.galrotra.supergraph.type.adapter.PeakFilter_InputAdapter

/**
 * Writes the variables of PeakDetailsQueryByIdQuery: required ones always, optional ones only when Present.
 */
object PeakDetailsQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: PeakDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    // obj() wraps the filter input adapter so the filter is written as a nested JSON object under
    // the name just written.
    PeakFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
