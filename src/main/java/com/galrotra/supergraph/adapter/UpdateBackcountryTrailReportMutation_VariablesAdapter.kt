/*
 * Writes the mutation's one required variable, an input object, under a key spelled exactly like
 * the property, BackcountryTrailReportUpdateInput, inside the JSON object the caller has begun.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.UpdateBackcountryTrailReportMutation
import com.galrotra.supergraph.type.adapter.BackcountryTrailReportUpdateInput_InputAdapter

/**
 * Writes the variables of UpdateBackcountryTrailReportMutation: required ones always, optional ones only when Present.
 */
object UpdateBackcountryTrailReportMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: UpdateBackcountryTrailReportMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // obj() wraps the input adapter so the value gets its own begin and end object calls, while
    // the input adapter writes only the fields inside it.
    writer.name("BackcountryTrailReportUpdateInput")
    BackcountryTrailReportUpdateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.BackcountryTrailReportUpdateInput)
  }
}
