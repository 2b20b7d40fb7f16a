package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.DeleteRideMutation

/**
 * Writes the variables of DeleteRideMutation: required ones always, optional ones only when Present.
 */
object DeleteRideMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: DeleteRideMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("rideId")
    StringAdapter.toJson(writer, customScalarAdapters, value.rideId)
  }
}
