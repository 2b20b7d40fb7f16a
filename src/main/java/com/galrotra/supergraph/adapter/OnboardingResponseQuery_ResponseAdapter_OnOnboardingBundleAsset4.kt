/*
 * Handles the single-key OnOnboardingBundleAsset4 object, whose required assetKey string is read
 * from and written to JSON.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset4 : Adapter<OnboardingResponseQuery.OnOnboardingBundleAsset4> {
  @JvmField
  val RESPONSE_NAMES: List<String>  = listOf(
    "assetKey"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingBundleAsset4 {
    var _assetKey: String? = null

    // Reading stops at the first result from selectName that is not 0, and the last assetKey seen
    // is the one kept.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _assetKey = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If assetKey is still null at this point, missingField throws and no object is produced.
    return OnboardingResponseQuery.OnOnboardingBundleAsset4(
      assetKey = _assetKey ?: missingField(reader, "assetKey")
    )
  }

  /**
   * Only the assetKey pair is emitted, so the enclosing object's braces come from the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.OnOnboardingBundleAsset4) {
    writer.name("assetKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
  }
}
