/*
 * Writes the one required variable, identifiers, as a JSON array of strings for the route review
 * data query. There are no optional variables, and withDefaultValues is never read.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery

/**
 * Writes the variables of RouteReviewDataByIdentifiersQuery: required ones always, optional ones only when Present.
 */
object RouteReviewDataByIdentifiersQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: RouteReviewDataByIdentifiersQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("identifiers")
    // list() writes the strings in order, so an empty list is written as [] rather than being left
    // out.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.identifiers)
  }
}
