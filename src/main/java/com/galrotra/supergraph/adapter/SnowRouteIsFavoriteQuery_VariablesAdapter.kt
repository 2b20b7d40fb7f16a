/*
 * Writes the single filter variable of SnowRouteIsFavoriteQuery into an already-open JSON object,
 * using the SnowRouteFilter input adapter for its fields.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SnowRouteIsFavoriteQuery
import com.galrotra.supergraph.type.adapter.SnowRouteFilter_InputAdapter

public object SnowRouteIsFavoriteQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SnowRouteIsFavoriteQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent leaves the key out; Present(null) passes through nullable() and is written as JSON
    // null.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      SnowRouteFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.filter)
    }
  }
}
