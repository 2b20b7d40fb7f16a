/*
 * Writes the mutation's one required variable, the LandAreaUpdateInput input object, under a key
 * spelled exactly like the property.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.UpdateLandAreaMutation
import com.galrotra.supergraph.type.adapter.LandAreaUpdateInput_InputAdapter

/**
 * Writes the variables of UpdateLandAreaMutation: required ones always, optional ones only when Present.
 */
object UpdateLandAreaMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: UpdateLandAreaMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The obj() wrapper opens and closes the nested object, and LandAreaUpdateInput_InputAdapter
    // fills in its fields.
    writer.name("LandAreaUpdateInput")
    LandAreaUpdateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.LandAreaUpdateInput)
  }
}
