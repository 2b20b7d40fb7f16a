/*
 * Reads and writes the one-field OnOnboardingBundleAsset object, whose only key is a required
 * assetKey string.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset : Adapter<OnboardingResponseQuery.OnOnboardingBundleAsset> {
  @JvmField
  val RESPONSE_NAMES: List<String>  = listOf(
    "assetKey"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingBundleAsset {
    var _assetKey: String? = null

    // selectName gives 0 for assetKey, and any other result stops the loop. A repeated key keeps
    // its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _assetKey = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // missingField throws when assetKey never arrived, so no value is built without one.
    return OnboardingResponseQuery.OnOnboardingBundleAsset(
      assetKey = _assetKey ?: missingField(reader, "assetKey")
    )
  }

  /**
   * Emits only the name and value, leaving the opening and closing of the object to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.OnOnboardingBundleAsset) {
    writer.name("assetKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
  }
}
