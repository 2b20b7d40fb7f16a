/*
 * Reads and writes the education variant of OnboardingResponseQuery as JSON through Apollo's
 * Adapter interface. fromJson matches each field name by its index in RESPONSE_NAMES and decodes
 * the value with a string, boolean, enum or nested object adapter. It then checks that the one
 * required field arrived and builds the object. toJson writes all eight fields back in list order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.EducationDisplayMode
import com.galrotra.supergraph.type.adapter.EducationDisplayMode_ResponseAdapter

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingEducation : Adapter<OnboardingResponseQuery.OnOnboardingEducation> {
  /**
   * Index order must match branches 0 to 7 in fromJson; analyticsId, at index 7, is the only name
   * read with a non-null adapter.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "description",
      "buttonTitle",
      "displayMode",
      "allowGestures",
      "background",
      "mediaSet",
      "analyticsId"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.OnOnboardingEducation {
    var _title: String? = null
    var _description: String? = null
    var _buttonTitle: String? = null
    var _displayMode: EducationDisplayMode? = null
    var _allowGestures: Boolean? = null
    var _background: OnboardingResponseQuery.Background1? = null
    var _mediaSet: OnboardingResponseQuery.MediaSet? = null
    var _analyticsId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _buttonTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // EducationDisplayMode_ResponseAdapter is wrapped by nullable(), so a JSON null gives null
        // without reaching the enum adapter.
        3 -> _displayMode =
            EducationDisplayMode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        4 -> _allowGestures = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _background =
            OnboardingResponseQuery_ResponseAdapter.Background1.obj().nullable().fromJson(reader, customScalarAdapters)
        // mediaSet uses obj(true), the buffered form of the object adapter, while background uses
        // plain obj(); both are wrapped in nullable().
        6 -> _mediaSet =
            OnboardingResponseQuery_ResponseAdapter_MediaSet.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> _analyticsId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // analyticsId is the only required field. If its key never appeared, missingField stops
    // parsing with an error that names it, and because missingField does not return, the
    // constructor below always receives a non-null value. Every other absent field stays null.
    if (_analyticsId == null) missingField(reader, "analyticsId")
    return OnboardingResponseQuery.OnOnboardingEducation(
      title = _title,
      description = _description,
      buttonTitle = _buttonTitle,
      displayMode = _displayMode,
      allowGestures = _allowGestures,
      background = _background,
      mediaSet = _mediaSet,
      analyticsId = _analyticsId
    )
  }

  /**
   * Each name is written before its value in RESPONSE_NAMES order, with no object start or end, so
   * the caller must have opened the object on writer. analyticsId goes through StringAdapter and
   * so is never written as null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnboardingResponseQuery.OnOnboardingEducation,
  ) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("buttonTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonTitle)

    writer.name("displayMode")
    EducationDisplayMode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.displayMode)

    writer.name("allowGestures")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowGestures)

    writer.name("background")
    OnboardingResponseQuery_ResponseAdapter.Background1.obj().nullable().toJson(writer, customScalarAdapters, value.background)

    writer.name("mediaSet")
    OnboardingResponseQuery_ResponseAdapter_MediaSet.obj(true).nullable().toJson(writer, customScalarAdapters, value.mediaSet)

    writer.name("analyticsId")
    StringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
  }
}
