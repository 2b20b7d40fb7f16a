/*
 * Serializes the OnOnboardingBundleAsset2 object, which holds nothing but a required assetKey
 * string, in both directions.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset2 : Adapter<OnboardingResponseQuery.OnOnboardingBundleAsset2> {
  @JvmField
  val RESPONSE_NAMES: List<String>  = listOf(
    "assetKey"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingBundleAsset2 {
    var _assetKey: String? = null

    // The loop runs until selectName returns something other than 0. Duplicate assetKey entries
    // overwrite one another.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _assetKey = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // When assetKey was never read, missingField throws, so construction never receives null.
    return OnboardingResponseQuery.OnOnboardingBundleAsset2(
      assetKey = _assetKey ?: missingField(reader, "assetKey")
    )
  }

  /**
   * No beginObject or endObject call is made, so the surrounding writer state belongs to the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.OnOnboardingBundleAsset2) {
    writer.name("assetKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
  }
}
