/*
 * Serializes the variables of the backcountry trail report query into a JSON writer in the fixed
 * order routeId, first, after, sortBy. No braces are written here, so opening and closing the
 * enclosing JSON object is left to the caller.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery
import com.galrotra.supergraph.type.adapter.BackcountryTrailReportSort_InputAdapter

/**
 * Writes the variables of QueryBackcountryTrailReportsByRouteIdQuery: required ones always, optional ones only when Present.
 */
object QueryBackcountryTrailReportsByRouteIdQuery_VariablesAdapter {
  /**
   * withDefaultValues is never read, so its value does not change the output; the annotation
   * silences the unused-parameter warning.
   */
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: QueryBackcountryTrailReportsByRouteIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // routeId has no Optional wrapper and is always written as a non-null string.
    writer.name("routeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.routeId)
    // The Present check decides whether the key appears at all, and present() then unwraps the
    // Optional. So first = Present(20) writes "first": 20, Present(null) writes "first": null, and
    // Absent leaves the key out.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.sortBy is Optional.Present) {
      writer.name("sortBy")
      // The wrappers apply outside-in: present() unwraps the Optional, nullable() writes JSON null
      // for a null sort, and obj() writes a non-null sort as a nested object.
      BackcountryTrailReportSort_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sortBy)
    }
  }
}
