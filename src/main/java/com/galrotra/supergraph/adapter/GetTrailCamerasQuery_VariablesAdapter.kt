/*
 * Serializes the trail-cameras query's paging variables, writing first and then after, each only
 * when Optional.Present; with neither present, no keys are written.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.GetTrailCamerasQuery

/**
 * Writes the variables of GetTrailCamerasQuery: required ones always, optional ones only when Present.
 */
object GetTrailCamerasQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTrailCamerasQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.first is Optional.Present) {
      writer.name("first")
      // IntAdapter and StringAdapter here are non-null, so Present must wrap a real value, and no
      // explicit null can be sent for first or after.
      IntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
