/*
 * Writes the query's one required variable, location, as a nested JSON object inside an object the
 * caller has already opened.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.FetchWindSummaryQuery
import com.galrotra.supergraph.type.adapter.WeatherLocationInput_InputAdapter

/**
 * Writes the variables of FetchWindSummaryQuery: required ones always, optional ones only when Present.
 */
object FetchWindSummaryQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: FetchWindSummaryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("location")
    // The location input adapter writes the fields, and obj() adds the surrounding braces.
    WeatherLocationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.location)
  }
}
