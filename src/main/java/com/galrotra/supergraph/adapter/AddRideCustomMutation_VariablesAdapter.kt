/*
 * Serializes AddRideCustomMutation's single required variable, customRide, into the JSON variables
 * object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.AddRideCustomMutation
import com.galrotra.supergraph.type.adapter.CustomRideInput_InputAdapter

/**
 * Writes the variables of AddRideCustomMutation: required ones always, optional ones only when Present.
 */
object AddRideCustomMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: AddRideCustomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("customRide")
    // CustomRideInput_InputAdapter.obj() writes the input as a nested object under customRide; it
    // is never omitted, since the variable is not Optional.
    CustomRideInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.customRide)
  }
}
