/*
 * Reads OnboardingResponseQuery.MediaSet, whose JSON holds different fields depending on
 * __typename. fromJson first scans only __typename. It then checks the name against
 * OnboardingImageSet and against OnboardingVideoSet, and for each match it rewinds and hands the
 * whole object to that type's adapter. A branch that does not match stays null. toJson writes
 * __typename and then the fields of whichever branches are set, all into the same object.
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
 * @see [com.galrotra.supergraph.OnboardingResponseQuery.MediaSet]
 */
object OnboardingResponseQuery_ResponseAdapter_MediaSet : Adapter<OnboardingResponseQuery.MediaSet> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.MediaSet {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Without __typename no branch can be chosen, so this throws IllegalStateException directly
    // instead of going through missingField.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var onOnboardingImageSet: OnboardingResponseQuery.OnOnboardingImageSet? = null
    var onOnboardingVideoSet: OnboardingResponseQuery.OnOnboardingVideoSet? = null
    // With __typename "OnboardingVideoSet" this test fails and the next one passes, so only
    // onOnboardingVideoSet is filled. A name that matches neither type leaves both null.
    if (possibleTypes("OnboardingImageSet").evaluate(
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // The first pass has already moved past the start of the object, so each branch rewinds
      // before its adapter reads.
      reader.rewind()
      onOnboardingImageSet = OnboardingResponseQuery_ResponseAdapter_OnOnboardingImageSet.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("OnboardingVideoSet").evaluate(
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onOnboardingVideoSet = OnboardingResponseQuery_ResponseAdapter.OnOnboardingVideoSet.fromJson(reader, customScalarAdapters)
    }

    return OnboardingResponseQuery.MediaSet(
      __typename = __typename,
      onOnboardingImageSet = onOnboardingImageSet,
      onOnboardingVideoSet = onOnboardingVideoSet
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      OnboardingResponseQuery.MediaSet) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    if (value.onOnboardingImageSet != null) {
      OnboardingResponseQuery_ResponseAdapter_OnOnboardingImageSet.toJson(writer, customScalarAdapters, value.onOnboardingImageSet)
    }
    if (value.onOnboardingVideoSet != null) {
      OnboardingResponseQuery_ResponseAdapter.OnOnboardingVideoSet.toJson(writer, customScalarAdapters, value.onOnboardingVideoSet)
    }
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )
}
