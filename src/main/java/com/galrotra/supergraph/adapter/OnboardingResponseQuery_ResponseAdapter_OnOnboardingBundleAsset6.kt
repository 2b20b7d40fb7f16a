/*
 * Reads and writes OnOnboardingBundleAsset6 as a JSON object with one required assetKey string.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset6 : Adapter<OnboardingResponseQuery.OnOnboardingBundleAsset6> {
  @JvmField
  val RESPONSE_NAMES: List<String>  = listOf(
    "assetKey"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingBundleAsset6 {
    var _assetKey: String? = null

    // The loop keeps reading while selectName returns 0. Any other value breaks out, and a
    // repeated assetKey overwrites the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _assetKey = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent assetKey sends control to missingField, which throws before the value is built.
    return OnboardingResponseQuery.OnOnboardingBundleAsset6(
      assetKey = _assetKey ?: missingField(reader, "assetKey")
    )
  }

  /**
   * Writes only the name and value, so the caller opens and closes the object around them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.OnOnboardingBundleAsset6) {
    writer.name("assetKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
  }
}
