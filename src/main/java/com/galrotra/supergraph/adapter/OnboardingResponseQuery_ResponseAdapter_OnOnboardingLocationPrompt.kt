/*
 * Maps the location-prompt variant of OnboardingResponseQuery to and from JSON through Apollo's
 * Adapter interface. fromJson reads seven fields, each matched by its index in RESPONSE_NAMES.
 * They are a mix of nullable and required strings, a required string list and two optional nested
 * objects. fromJson checks the three required ones before building the object, and toJson writes
 * all seven back in list order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingLocationPrompt : Adapter<OnboardingResponseQuery.OnOnboardingLocationPrompt> {
  /**
   * Indices 1, 3 and 4 (onboardingLocationTitle, contentBullets and
   * onboardingLocationConfirmLabel) are read with non-null adapters and checked after the loop.
   * The other four may be absent or null.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
      "eyebrow",
      "onboardingLocationTitle",
      "mediaSet",
      "contentBullets",
      "onboardingLocationConfirmLabel",
      "skipSelectionLabel",
      "background"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.OnOnboardingLocationPrompt {
    var _eyebrow: String? = null
    var _onboardingLocationTitle: String? = null
    var _mediaSet: OnboardingResponseQuery.MediaSet1? = null
    var _contentBullets: List<String>? = null
    var _onboardingLocationConfirmLabel: String? = null
    var _skipSelectionLabel: String? = null
    var _background: OnboardingResponseQuery.Background2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _eyebrow = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _onboardingLocationTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _mediaSet =
            OnboardingResponseQuery_ResponseAdapter_MediaSet1.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // StringAdapter.list() expects a JSON array of non-null strings. An empty array yields an
        // empty list, which counts as present in the check below.
        3 -> _contentBullets =
            StringAdapter.list().fromJson(reader, customScalarAdapters)
        4 -> _onboardingLocationConfirmLabel = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _skipSelectionLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // background uses the nested Background2 adapter of
        // OnboardingResponseQuery_ResponseAdapter in its unbuffered obj() form, unlike mediaSet
        // above.
        6 -> _background =
            OnboardingResponseQuery_ResponseAdapter.Background2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in this order, so when several required keys are absent the error names
    // onboardingLocationTitle first. Because missingField does not return, each of the three
    // values is non-null past these lines.
    if (_onboardingLocationTitle == null) missingField(reader, "onboardingLocationTitle")
    if (_contentBullets == null) missingField(reader, "contentBullets")
    if (_onboardingLocationConfirmLabel == null) missingField(reader, "onboardingLocationConfirmLabel")
    return OnboardingResponseQuery.OnOnboardingLocationPrompt(
      eyebrow = _eyebrow,
      onboardingLocationTitle = _onboardingLocationTitle,
      mediaSet = _mediaSet,
      contentBullets = _contentBullets,
      onboardingLocationConfirmLabel = _onboardingLocationConfirmLabel,
      skipSelectionLabel = _skipSelectionLabel,
      background = _background
    )
  }

  /**
   * Name then value is written for every field, including JSON nulls for eyebrow, mediaSet,
   * skipSelectionLabel and background. There is no object start or end, so writer must already be
   * inside the object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnboardingResponseQuery.OnOnboardingLocationPrompt,
  ) {
    writer.name("eyebrow")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.eyebrow)

    writer.name("onboardingLocationTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.onboardingLocationTitle)

    writer.name("mediaSet")
    OnboardingResponseQuery_ResponseAdapter_MediaSet1.obj(true).nullable().toJson(writer, customScalarAdapters, value.mediaSet)

    writer.name("contentBullets")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.contentBullets)

    writer.name("onboardingLocationConfirmLabel")
    StringAdapter.toJson(writer, customScalarAdapters, value.onboardingLocationConfirmLabel)

    writer.name("skipSelectionLabel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.skipSelectionLabel)

    writer.name("background")
    OnboardingResponseQuery_ResponseAdapter.Background2.obj().nullable().toJson(writer, customScalarAdapters, value.background)
  }
}
