/*
 * Converts the second image-set variant, OnOnboardingImageSet1, between JSON and Kotlin through
 * Apollo's Adapter interface. Its single required field, source, is read and written with the
 * buffered obj(true) form of the Source3 adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingImageSet1 : Adapter<OnboardingResponseQuery.OnOnboardingImageSet1> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
      "source"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.OnOnboardingImageSet1 {
    var _source: OnboardingResponseQuery.Source3? = null
    // Only the key "source" maps to branch 0; a repeated key replaces the earlier value, and any
    // other selectName result leaves the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _source = OnboardingResponseQuery_ResponseAdapter_Source3.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If source never appeared, missingField ends parsing with an error, and because it does not
    // return, source is non-null from here on.
    if (_source == null) missingField(reader, "source")
    return OnboardingResponseQuery.OnOnboardingImageSet1(
      source = _source
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnboardingResponseQuery.OnOnboardingImageSet1,
  ) {
    // This is the same obj(true) adapter that fromJson uses, without nullable(). No object start
    // or end is written here.
    writer.name("source")
    OnboardingResponseQuery_ResponseAdapter_Source3.obj(true).toJson(writer, customScalarAdapters, value.source)
  }
}
