/*
 * Converts OnOnboardingBundleAsset3 between JSON and Kotlin, and its only content is a mandatory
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

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset3 : Adapter<OnboardingResponseQuery.OnOnboardingBundleAsset3> {
  @JvmField
  val RESPONSE_NAMES: List<String>  = listOf(
    "assetKey"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingBundleAsset3 {
    var _assetKey: String? = null

    // Only index 0 is recognised; any other selectName result leaves the loop. A second assetKey
    // replaces the first.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _assetKey = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // missingField throws rather than returning, so a missing assetKey aborts the parse.
    return OnboardingResponseQuery.OnOnboardingBundleAsset3(
      assetKey = _assetKey ?: missingField(reader, "assetKey")
    )
  }

  /**
   * Writes the single pair into an object that the caller has already opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.OnOnboardingBundleAsset3) {
    writer.name("assetKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
  }
}
