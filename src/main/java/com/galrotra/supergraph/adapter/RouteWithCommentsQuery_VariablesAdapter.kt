/*
 * Writes a RouteWithCommentsQuery's variables as name/value pairs into a JSON object the caller
 * has already opened; identifiers always appears, while first and after appear only when set.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.RouteWithCommentsQuery

object RouteWithCommentsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RouteWithCommentsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("identifiers")
    // Each list element goes through the non-null string adapter.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.identifiers)
    // Absent leaves the key out entirely, while Present(null) still writes "first": null.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
