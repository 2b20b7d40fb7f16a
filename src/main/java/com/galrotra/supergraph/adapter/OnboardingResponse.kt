/*
 * Converts the onboarding response object between JSON and
 * OnboardingResponseQuery.OnboardingResponse: a __typename, a list of onboarding page objects and
 * a list of page strings. fromJson collects the fields in whatever order the reader yields them
 * and then rejects the object if any of the three is absent. toJson writes the fields back in the
 * order of RESPONSE_NAMES. Both methods work inside an object the caller has already opened, so
 * they read and write only field names and values, not braces.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.type.OnboardingPage
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnboardingResponse : Adapter<OnboardingResponseQuery.OnboardingResponse> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnboardingResponse {
    var __typename: String? = null
    var onboardingPages: List<OnboardingResponseQuery.OnboardingPage>? = null
    var pages: List<String>? = null
    while (true) {
      // The branch numbers are positions in RESPONSE_NAMES, so reordering that list changes which
      // variable each field lands in; any result other than 0, 1 or 2 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each list element is read as a nested object: obj() handles its braces and list()
        // handles the surrounding array.
        1 -> onboardingPages = OnboardingResponseQuery_ResponseAdapter.OnboardingPage.obj().list().fromJson(reader, customScalarAdapters)
        2 -> pages = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField never returns, so after these three checks the values are treated as non-null
    // in the constructor call below.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    if (onboardingPages == null) {
      missingField(reader, "onboardingPages")
    }
    if (pages == null) {
      missingField(reader, "pages")
    }
    return OnboardingResponseQuery.OnboardingResponse(
      __typename = __typename,
      onboardingPages = onboardingPages,
      pages = pages
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnboardingResponseQuery.OnboardingResponse) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("onboardingPages")
    OnboardingResponseQuery_ResponseAdapter.OnboardingPage.obj().list().toJson(writer, customScalarAdapters, value.onboardingPages)

    writer.name("pages")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.pages)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "onboardingPages", "pages")
}
