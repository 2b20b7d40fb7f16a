/*
 * Emits name/value pairs into a variables object that the caller has already opened; it writes
 * filter first, then possibly nearbyFilter, and never opens or closes the object itself.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.BikeRouteDetailsByIdQuery
import com.galrotra.supergraph.type.adapter.BikeRouteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.RouteFilter_InputAdapter

/**
 * Writes the variables of BikeRouteDetailsByIdQuery: required ones always, optional ones only when Present.
 */
object BikeRouteDetailsByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: BikeRouteDetailsByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    BikeRouteFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    // When nearbyFilter is Absent the key is left out entirely. Present(null) still writes
    // "nearbyFilter": null through the nullable wrapper, so the two cases give different JSON.
    if (value.nearbyFilter is Optional.Present) {
      writer.name("nearbyFilter")
      RouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.nearbyFilter)
    }
  }
}
