/*
 * Writes the mutation's one required variable under the name FlagReportContentInput, as a nested
 * JSON object, into an object the caller has already opened.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.FlagReportContentMutation
import com.galrotra.supergraph.type.adapter.FlagReportContentInput_InputAdapter

/**
 * Writes the variables of FlagReportContentMutation: required ones always, optional ones only when Present.
 */
object FlagReportContentMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: FlagReportContentMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("FlagReportContentInput")
    // obj() wraps the input adapter so value.FlagReportContentInput is bracketed by object braces;
    // there is no Present check since the variable is required.
    FlagReportContentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.FlagReportContentInput)
  }
}
