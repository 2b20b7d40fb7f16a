/*
 * Decodes an asset source whose concrete shape depends on its __typename, producing
 * OnboardingResponseQuery.Source with one slot per inline fragment. fromJson first scans for
 * __typename. Then, for each fragment whose type condition matches, it rewinds the reader and lets
 * that fragment's adapter read the whole object again. toJson writes __typename and then lets each
 * present fragment add its own fields to the same open object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_Source : Adapter<OnboardingResponseQuery.Source> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Source {
    var __typename: String? = null
    // Only __typename is listed, so the loop keeps reading while selectName returns 0 and stops at
    // the first other result.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Without a __typename no fragment can be chosen, so its absence throws an
    // IllegalStateException.
    check(__typename != null) { "__typename was not found" }

    // Each matching inline fragment re-reads the object from the start
    var onOnboardingUrlAssetSet: OnboardingResponseQuery.OnOnboardingUrlAssetSet? = null
    // evaluate decides whether the object's __typename satisfies the OnboardingUrlAssetSet
    // condition, also taking into account the false variables and deferred fragment identifiers
    // carried in customScalarAdapters; a type that does not match leaves this fragment null.
    if (possibleTypes("OnboardingUrlAssetSet").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // The rewind is needed because the typename scan above has already consumed part of the
      // object, so the reader must support going back to the object's start.
      reader.rewind()
      onOnboardingUrlAssetSet = OnboardingResponseQuery_ResponseAdapter.OnOnboardingUrlAssetSet.fromJson(reader, customScalarAdapters)
    }

    var onOnboardingBundleAsset: OnboardingResponseQuery.OnOnboardingBundleAsset? = null
    if (possibleTypes("OnboardingBundleAsset").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onOnboardingBundleAsset = OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset.fromJson(reader, customScalarAdapters)
    }
    // The arguments are positional, so their order must match the order of the Source
    // constructor's parameters.
    return OnboardingResponseQuery.Source(
      __typename,
      onOnboardingUrlAssetSet,
      onOnboardingBundleAsset)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnboardingResponseQuery.Source) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Fragment fields are written without a name of their own, so they appear flattened beside
    // __typename rather than nested under a separate key.
    value.onOnboardingUrlAssetSet?.let {
      OnboardingResponseQuery_ResponseAdapter.OnOnboardingUrlAssetSet.toJson(writer, customScalarAdapters, it)
    }
    value.onOnboardingBundleAsset?.let {
      OnboardingResponseQuery_ResponseAdapter_OnOnboardingBundleAsset.toJson(writer, customScalarAdapters, it)
    }
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
