/*
 * Serializes the two optional PromotedBikeRoutesGroupQuery variables, bikeFilter then limit, into
 * the open JSON object through Apollo adapters.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.PromotedBikeRoutesGroupQuery
import com.galrotra.supergraph.type.adapter.BikeRouteFilter_InputAdapter

/**
 * Writes the variables of PromotedBikeRoutesGroupQuery: required ones always, optional ones only when Present.
 */
object PromotedBikeRoutesGroupQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: PromotedBikeRoutesGroupQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // With both variables Absent nothing is written and the variables object stays empty. With
    // only limit Present(10), just limit is written.
    if (value.bikeFilter is Optional.Present) {
      writer.name("bikeFilter")
      // obj() writes the filter input as a nested object, and present() unwraps the
      // Optional.Present around it.
      BikeRouteFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.bikeFilter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
