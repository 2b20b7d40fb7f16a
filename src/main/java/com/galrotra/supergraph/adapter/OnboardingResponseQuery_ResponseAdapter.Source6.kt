/*
 * Maps the Source6 object of OnboardingResponseQuery to and from JSON. fromJson first reads
 * __typename. It then rewinds once for each inline fragment whose possible type matches, so that
 * fragment's adapter reads every field itself. toJson emits __typename and then whatever each
 * present fragment writes, all inside an object the caller has opened.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.OnboardingResponseQuery

@Suppress("NAME_SHADOWING")
object OnboardingResponseQuery_ResponseAdapter_Source6 : Adapter<OnboardingResponseQuery.Source6> {

  /**
   * Example: __typename "OnboardingUrlAssetSet" sets only onOnboardingUrlAssetSet, and
   * onOnboardingBundleAsset stays null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Source6 {
    var __typename: String? = null

    var onOnboardingUrlAssetSet: OnboardingResponseQuery.OnOnboardingUrlAssetSet6? = null
    var onOnboardingBundleAsset: OnboardingResponseQuery.OnOnboardingBundleAsset6? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Stops with IllegalStateException if __typename never appeared, before any fragment is
    // parsed.
    check(__typename != null) {
      "__typename was not found"
    }

    // Each matching inline fragment re-reads the object from the start
    if (possibleTypes("OnboardingUrlAssetSet").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // The reader is past __typename after the loop, so it is reset to the object's start for the
      // fragment adapter.
      reader.rewind()
      onOnboardingUrlAssetSet = OnboardingResponseQuery_ResponseAdapter.OnOnboardingUrlAssetSet6.fromJson(reader, customScalarAdapters)
    }

    // Independent of the check above. If neither type matches, the result carries only __typename.
    if (possibleTypes("OnboardingBundleAsset").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onOnboardingBundleAsset = OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset6.fromJson(reader, customScalarAdapters)
    }

    return OnboardingResponseQuery.Source6(
      __typename = __typename,

      onOnboardingUrlAssetSet = onOnboardingUrlAssetSet,

      onOnboardingBundleAsset = onOnboardingBundleAsset
    )
  }

  /**
   * Writes no beginObject or endObject, so the caller provides them. Fragment adapters are called
   * without a name, placing their fields beside __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.Source6) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      value.onOnboardingUrlAssetSet?.let { OnboardingResponseQuery_ResponseAdapter.OnOnboardingUrlAssetSet6.toJson(writer, customScalarAdapters, it) }
      value.onOnboardingBundleAsset?.let { OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset6.toJson(writer, customScalarAdapters, it) }
  }

  /**
   * A single name, so selectName result 0 always means __typename.
   */
  val RESPONSE_NAMES = listOf("__typename")
}
