/*
 * Writes the create-location mutation's single input variable, a list of new-location inputs, into
 * a JSON object the caller has already opened. The variable is skipped entirely when its Optional
 * is Absent.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.LocationTrackerCreateLocationMutation
import com.galrotra.supergraph.type.adapter.LocationTrackerNewLocationInput_InputAdapter

object LocationTrackerCreateLocationMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: LocationTrackerCreateLocationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.input is Optional.Present) {
      writer.name("input")
      // present() unwraps the Optional first, and list() then serializes each element with the
      // object adapter, in order.
      LocationTrackerNewLocationInput_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
