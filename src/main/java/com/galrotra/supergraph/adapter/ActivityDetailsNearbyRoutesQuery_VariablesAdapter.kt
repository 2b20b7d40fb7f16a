/*
 * Serializes the two optional RouteFilter variables of ActivityDetailsNearbyRoutesQuery into JSON,
 * so the variables object is empty when neither is set.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery
import com.galrotra.supergraph.type.adapter.RouteFilter_InputAdapter

/**
 * Writes the variables of ActivityDetailsNearbyRoutesQuery: required ones always, optional ones only when Present.
 */
object ActivityDetailsNearbyRoutesQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: ActivityDetailsNearbyRoutesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Absent filter writes neither the name nor a value; the name has to come before the value
    // because the writer is inside an object.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      RouteFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.filter)
    }
    if (value.nearbyFilter is Optional.Present) {
      writer.name("nearbyFilter")
      // present() unwraps the Optional.Present before handing the RouteFilter on, and obj() writes
      // it as a nested JSON object.
      RouteFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.nearbyFilter)
    }
  }
}
