/*
 * Converts the comparison-chart variant of OnboardingResponseQuery between JSON and its Kotlin
 * class through Apollo's Adapter interface. fromJson walks the fields of an object the reader has
 * already entered, picks each field by its position in RESPONSE_NAMES and passes the value to a
 * string or nested object adapter, then builds the result. toJson writes the same six names back
 * in the same order. Every field here is nullable, so a missing or null field simply stays null
 * and an empty object gives an all-null result.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_OnOnboardingComparisonChart : Adapter<OnboardingResponseQuery.OnOnboardingComparisonChart> {
  /**
   * The position of each name is the index that selectName returns and that the when branches in
   * fromJson match on, so reordering or inserting a name shifts every branch after it.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "subtitle",
      "ctaText",
      "secondaryCtaConfig",
      "matrix",
      "background"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.OnOnboardingComparisonChart {
    var _title: String? = null
    var _subtitle: String? = null
    var _ctaText: String? = null
    var _secondaryCtaConfig: OnboardingResponseQuery.SecondaryCtaConfig1? = null
    var _matrix: OnboardingResponseQuery.Matrix? = null
    var _background: OnboardingResponseQuery.Background4? = null
    // The loop runs once per known field name; for the key "ctaText" selectName yields 2 and the
    // value lands in _ctaText. If a name repeats, the later value overwrites the earlier one, and
    // any result outside 0 to 5 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _ctaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _secondaryCtaConfig =
            OnboardingResponseQuery_ResponseAdapter_SecondaryCtaConfig1.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> _matrix =
            OnboardingResponseQuery_ResponseAdapter_Matrix.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> _background =
            OnboardingResponseQuery_ResponseAdapter_Background4.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnboardingResponseQuery.OnOnboardingComparisonChart(
      title = _title,
      subtitle = _subtitle,
      ctaText = _ctaText,
      secondaryCtaConfig = _secondaryCtaConfig,
      matrix = _matrix,
      background = _background
    )
  }

  /**
   * Only names and values are emitted, with no beginObject or endObject call, so writer must
   * already be inside the object; null properties are written as JSON null rather than left out.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnboardingResponseQuery.OnOnboardingComparisonChart,
  ) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

    writer.name("ctaText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaText)

    writer.name("secondaryCtaConfig")
    OnboardingResponseQuery_ResponseAdapter_SecondaryCtaConfig1.obj().nullable().toJson(writer, customScalarAdapters, value.secondaryCtaConfig)

    writer.name("matrix")
    OnboardingResponseQuery_ResponseAdapter_Matrix.obj().nullable().toJson(writer, customScalarAdapters, value.matrix)

    writer.name("background")
    OnboardingResponseQuery_ResponseAdapter_Background4.obj().nullable().toJson(writer, customScalarAdapters, value.background)
  }
}
