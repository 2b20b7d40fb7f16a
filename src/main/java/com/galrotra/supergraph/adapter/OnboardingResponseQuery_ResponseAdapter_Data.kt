/*
 * Reads and writes the top-level Data of the onboarding query. Its single required field,
 * onboardingResponse, is delegated to the OnboardingResponse adapter wrapped by obj(), which opens
 * and closes that nested object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardingResponseQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object OnboardingResponseQuery_ResponseAdapter_Data : Adapter<OnboardingResponseQuery.Data> {
  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "onboardingResponse"
  )

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Data {
    var onboardingResponse: OnboardingResponseQuery.OnboardingResponse? = null
    // The loop stops at the first selectName result other than 0, and a repeated
    // onboardingResponse key replaces the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> onboardingResponse = OnboardingResponseQuery_ResponseAdapter_OnboardingResponse.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without onboardingResponse fails here through missingField instead of producing
    // Data with a null.
    return OnboardingResponseQuery.Data(
      onboardingResponse = onboardingResponse ?: missingField(reader, "onboardingResponse")
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.Data) {
    writer.name("onboardingResponse")
    OnboardingResponseQuery_ResponseAdapter_OnboardingResponse.obj().toJson(writer, customScalarAdapters, value.onboardingResponse)
  }
}
