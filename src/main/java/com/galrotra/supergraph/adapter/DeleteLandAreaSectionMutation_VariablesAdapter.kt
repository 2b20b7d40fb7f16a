/*
 * Writes the mutation's one required variable, ID, as a JSON string field into an object the
 * caller has opened; nothing is skipped, as the variable is not optional.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.DeleteLandAreaSectionMutation

/**
 * Writes the variables of DeleteLandAreaSectionMutation: required ones always, optional ones only when Present.
 */
object DeleteLandAreaSectionMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: DeleteLandAreaSectionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // GraphQL names are case-sensitive, so the upper-case ID is written exactly as it stands.
    writer.name("ID")
    StringAdapter.toJson(writer, customScalarAdapters, value.ID)
  }
}
