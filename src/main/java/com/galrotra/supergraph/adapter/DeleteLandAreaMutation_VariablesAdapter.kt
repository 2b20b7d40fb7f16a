/*
 * Writes the mutation's one required variable under the exact name LandAreaId, as a JSON string,
 * into an object the caller has opened.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.DeleteLandAreaMutation

/**
 * Writes the variables of DeleteLandAreaMutation: required ones always, optional ones only when Present.
 */
object DeleteLandAreaMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: DeleteLandAreaMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // GraphQL variable names are case-sensitive, so this key must match the operation's declared
    // variable character for character.
    writer.name("LandAreaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.LandAreaId)
  }
}
