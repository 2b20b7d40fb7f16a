/*
 * Writes the onboarding mutation's variables into an already open JSON object: result and deviceId
 * on every call, then setupSelection depending on its Optional state.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.CreateOnboardingResultMutation
import com.galrotra.supergraph.type.adapter.SetupSelectionInput_InputAdapter

/**
 * Writes the variables of CreateOnboardingResultMutation: required ones always, optional ones only when Present.
 */
object CreateOnboardingResultMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: CreateOnboardingResultMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
    // An Absent value omits the key entirely; the name is written inside the check because a name
    // without its value would break the JSON output.
    if (value.setupSelection is Optional.Present) {
      writer.name("setupSelection")
      // present() unwraps Optional.Present, and nullable() lets Present(null) go out as JSON null,
      // which differs from leaving the key out.
      SetupSelectionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.setupSelection)
    }
  }
}
