/*
 * Emits the one required ride variable of AddRideOEMMutation as JSON.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.AddRideOEMMutation
import com.galrotra.supergraph.type.adapter.RideInput_InputAdapter

/**
 * Writes the variables of AddRideOEMMutation: required ones always, optional ones only when Present.
 */
object AddRideOEMMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: AddRideOEMMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("ride")
    // The RideInput is written through obj() as a nested object; it is always present, and
    // withDefaultValues has no influence.
    RideInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.ride)
  }
}
