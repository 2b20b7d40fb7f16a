/*
 * Writes the mutation's one required variable, input, as a named field into a JSON object the
 * caller has already opened.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.CreateTooltipUserInteractionMutation
import com.galrotra.supergraph.type.adapter.NewTooltipUserInteraction_InputAdapter

/**
 * Writes the variables of CreateTooltipUserInteractionMutation: required ones always, optional ones only when Present.
 */
object CreateTooltipUserInteractionMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: CreateTooltipUserInteractionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() brackets the input adapter's fields with the object's braces, so value.input comes out
    // as a nested JSON object under the name.
    NewTooltipUserInteraction_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
