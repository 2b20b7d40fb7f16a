/*
 * Converts the image-set variant of OnboardingResponseQuery, whose only field is source, between
 * JSON and Kotlin through Apollo's Adapter interface. fromJson requires source and reads it with
 * the buffered obj(true) adapter, and toJson writes it back with the same adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingImageSet : Adapter<OnboardingResponseQuery.OnOnboardingImageSet> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
      "source"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingImageSet {
    var _source: OnboardingResponseQuery.Source2? = null
    // selectName yields 0 only for the key "source"; a repeated key overwrites the earlier value,
    // and any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _source = OnboardingResponseQuery_ResponseAdapter_Source2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a source key, missingField ends parsing with an error, so the constructor never
    // receives null.
    if (_source == null) missingField(reader, "source")
    return OnboardingResponseQuery.OnOnboardingImageSet(
      source = _source
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnboardingResponseQuery.OnOnboardingImageSet,
  ) {
    // No nullable() wrapper is used, so a value is always written for source, inside an object the
    // caller has already opened.
    writer.name("source")
    OnboardingResponseQuery_ResponseAdapter_Source2.obj(true).toJson(writer, customScalarAdapters, value.source)
  }
}
