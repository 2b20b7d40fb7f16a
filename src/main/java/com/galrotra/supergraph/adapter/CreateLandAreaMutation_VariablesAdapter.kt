/*
 * Puts the land area input under the "landAreaInput" key of a JSON object that the caller must
 * already have opened.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.CreateLandAreaMutation
import com.galrotra.supergraph.type.adapter.LandAreaInput_InputAdapter

/**
 * Writes the variables of CreateLandAreaMutation: required ones always, optional ones only when Present.
 */
object CreateLandAreaMutation_VariablesAdapter {
  /**
   * withDefaultValues is never read here, which is why the unused-parameter warning is suppressed.
   */
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: CreateLandAreaMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("landAreaInput")
    LandAreaInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.landAreaInput)
  }
}
