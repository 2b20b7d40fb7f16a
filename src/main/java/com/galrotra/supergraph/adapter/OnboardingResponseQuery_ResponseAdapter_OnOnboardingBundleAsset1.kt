/*
 * Maps the OnOnboardingBundleAsset1 object to and from JSON through its single required assetKey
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

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset1 : Adapter<OnboardingResponseQuery.OnOnboardingBundleAsset1> {
  @JvmField
  val RESPONSE_NAMES: List<String>  = listOf(
    "assetKey"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingBundleAsset1 {
    var _assetKey: String? = null

    // Index 0 stores assetKey, and anything else breaks out. If the key appears twice, the later
    // value wins.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _assetKey = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response lacking assetKey makes missingField throw instead of returning a value.
    return OnboardingResponseQuery.OnOnboardingBundleAsset1(
      assetKey = _assetKey ?: missingField(reader, "assetKey")
    )
  }

  /**
   * The caller must have begun the enclosing object, because only the key and its string are
   * written here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.OnOnboardingBundleAsset1) {
    writer.name("assetKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
  }
}
