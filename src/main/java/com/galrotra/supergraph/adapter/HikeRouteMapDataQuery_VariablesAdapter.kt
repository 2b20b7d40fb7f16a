package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.HikeRouteMapDataQuery

/**
 * Writes the variables of HikeRouteMapDataQuery: required ones always, optional ones only when Present.
 */
object HikeRouteMapDataQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: HikeRouteMapDataQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("routeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.routeId)
  }
}
