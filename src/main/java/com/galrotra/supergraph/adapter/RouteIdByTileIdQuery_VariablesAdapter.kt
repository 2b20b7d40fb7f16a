package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.RouteIdByTileIdQuery

/**
 * Writes the variables of RouteIdByTileIdQuery: required ones always, optional ones only when Present.
 */
object RouteIdByTileIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: RouteIdByTileIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("placeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.placeId)
  }
}
