/*
 * Parses OnboardingResponseQuery.ImageSet1 in two passes over the same JSON object. The first pass
 * reads its own __typename; then, after a rewind, the fragment adapter reads the
 * OnboardingImageSetFragment fields. Writing mirrors this: it emits __typename and lets the
 * fragment adapter write its fields into the same object, with no extra key for the fragment.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.OnboardingImageSetFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.fragment.OnboardingImageSetFragmentImpl_ResponseAdapter.OnboardingImageSetFragment

/**
 * @see [com.galrotra.supergraph.OnboardingResponseQuery.ImageSet1]
 */
object OnboardingResponseQuery_ResponseAdapter_ImageSet1 : Adapter<OnboardingResponseQuery.ImageSet1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.ImageSet1 {
    var __typename: String? = null

    // Only __typename is listed, so any other result from selectName ends the loop and leaves the
    // fragment's fields for the second pass.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    val onboardingImageSetFragment =
        OnboardingImageSetFragmentImpl_ResponseAdapter.OnboardingImageSetFragment.fromJson(reader,
        customScalarAdapters)

    // This check runs after the fragment adapter has read the object, so a failure raised there
    // comes before a missing __typename is reported.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return OnboardingResponseQuery.ImageSet1(
      __typename = __typename,
      onboardingImageSetFragment = onboardingImageSetFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      OnboardingResponseQuery.ImageSet1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    OnboardingImageSetFragmentImpl_ResponseAdapter.OnboardingImageSetFragment.toJson(writer,
        customScalarAdapters, value.onboardingImageSetFragment)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )
}
