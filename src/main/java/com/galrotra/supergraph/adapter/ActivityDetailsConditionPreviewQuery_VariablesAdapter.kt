/*
 * Turns an ActivityDetailsConditionPreviewQuery into its JSON variables object, emitting routeId
 * as the single entry.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery

/**
 * Writes the variables of ActivityDetailsConditionPreviewQuery: required ones always, optional ones only when Present.
 */
object ActivityDetailsConditionPreviewQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: ActivityDetailsConditionPreviewQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // routeId is non-null here, so it is written with the plain StringAdapter and never skipped;
    // withDefaultValues has no effect on the output.
    writer.name("routeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.routeId)
  }
}
