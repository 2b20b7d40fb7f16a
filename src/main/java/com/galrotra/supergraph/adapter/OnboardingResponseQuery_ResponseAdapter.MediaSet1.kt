/*
 * Reads and writes OnboardingResponseQuery.MediaSet1, a value whose JSON fields depend on
 * __typename. Parsing takes __typename in a first pass, then tests it against OnboardingImageSet
 * and against OnboardingVideoSet. For each match it rewinds and decodes the object again with the
 * OnboardingImageSet1 or OnboardingVideoSet1 adapter. Writing emits __typename followed by the
 * fields of every non-null branch in the same object, so a value with both branches null writes
 * only __typename.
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

/**
 * @see [com.galrotra.supergraph.OnboardingResponseQuery.MediaSet1]
 */
object OnboardingResponseQuery_ResponseAdapter_MediaSet1 : Adapter<OnboardingResponseQuery.MediaSet1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.MediaSet1 {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The typename drives the branch choice below, so its absence throws IllegalStateException
    // here rather than producing a missingField error.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var onOnboardingImageSet1: OnboardingResponseQuery.OnOnboardingImageSet1? = null
    var onOnboardingVideoSet1: OnboardingResponseQuery.OnOnboardingVideoSet1? = null
    // Each test runs on its own. A __typename of "OnboardingImageSet" fills only
    // onOnboardingImageSet1, and one that names another type leaves both variables null in the
    // result.
    if (possibleTypes("OnboardingImageSet").evaluate(
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onOnboardingImageSet1 = OnboardingResponseQuery_ResponseAdapter_OnOnboardingImageSet1.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("OnboardingVideoSet").evaluate(
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // Rewinding is needed here even when the image branch did not run, because the __typename
      // scan already advanced the reader.
      reader.rewind()
      onOnboardingVideoSet1 = OnboardingResponseQuery_ResponseAdapter.OnOnboardingVideoSet1.fromJson(reader, customScalarAdapters)
    }

    return OnboardingResponseQuery.MediaSet1(
      __typename = __typename,
      onOnboardingImageSet = onOnboardingImageSet1,
      onOnboardingVideoSet = onOnboardingVideoSet1
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      OnboardingResponseQuery.MediaSet1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    if (value.onOnboardingImageSet != null) {
      OnboardingResponseQuery_ResponseAdapter_OnOnboardingImageSet1.toJson(writer, customScalarAdapters, value.onOnboardingImageSet)
    }
    if (value.onOnboardingVideoSet != null) {
      OnboardingResponseQuery_ResponseAdapter.OnOnboardingVideoSet1.toJson(writer, customScalarAdapters, value.onOnboardingVideoSet)
    }
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )
}
