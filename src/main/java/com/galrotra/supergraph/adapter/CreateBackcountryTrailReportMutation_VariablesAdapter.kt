/*
 * Writes the trail report mutation's variables as name/value pairs into a JSON object the caller
 * has already opened, with the one input value nested as an object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.CreateBackcountryTrailReportMutation
import com.galrotra.supergraph.type.adapter.BackcountryTrailReportInput_InputAdapter

/**
 * Writes the variables of CreateBackcountryTrailReportMutation: required ones always, optional ones only when Present.
 */
object CreateBackcountryTrailReportMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: CreateBackcountryTrailReportMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("BackcountryTrailReportInput")
    // obj() supplies the braces around the fields the input adapter emits; there is no Optional
    // check, so this key is always written.
    BackcountryTrailReportInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.BackcountryTrailReportInput)
  }
}
