/*
 * Parses and writes the OnOnboardingBundleAsset5 object, which carries one required assetKey
 * string.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset5 : Adapter<OnboardingResponseQuery.OnOnboardingBundleAsset5> {
  @JvmField
  val RESPONSE_NAMES: List<String>  = listOf(
    "assetKey"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingBundleAsset5 {
    var _assetKey: String? = null

    // An index of 0 captures assetKey, and every other result ends the loop. When the key repeats,
    // the final value remains.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _assetKey = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The elvis branch calls missingField, which throws, so the result always has a non-null
    // assetKey.
    return OnboardingResponseQuery.OnOnboardingBundleAsset5(
      assetKey = _assetKey ?: missingField(reader, "assetKey")
    )
  }

  /**
   * The writer must already be inside an object, because this method adds just the name and its
   * string.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.OnOnboardingBundleAsset5) {
    writer.name("assetKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
  }
}
