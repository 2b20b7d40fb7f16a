/*
 * Decodes a polymorphic Body in two stages. It first reads its __typename. Then, for each fragment
 * type that matches that name, it rewinds the reader and lets the fragment adapter read the whole
 * object again. Only the matching fragment slots end up non-null. toJson writes __typename and
 * then lets each present fragment adapter add its fields to the same open object. Because of the
 * rewinds, the reader passed to fromJson must support rewind().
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

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object OnboardingResponseQuery_ResponseAdapter_Body : Adapter<OnboardingResponseQuery.Body> {
  /**
   * Only __typename is named here; every other field is read by the fragment adapters after a
   * rewind.
   */
  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Body {
    var __typename: String? = null
    // Each fragment slot starts null and is set only when its type check below passes.
    var onOnboardingNotification: OnboardingResponseQuery.OnOnboardingNotification? = null
    var onOnboardingSelection: OnboardingResponseQuery.OnOnboardingSelection? = null
    var onOnboardingEducation: OnboardingResponseQuery.OnOnboardingEducation? = null
    var onOnboardingLocationPrompt: OnboardingResponseQuery.OnOnboardingLocationPrompt? = null
    var onOnboardingTrialTimeline: OnboardingResponseQuery.OnOnboardingTrialTimeline? = null
    var onOnboardingComparisonChart: OnboardingResponseQuery.OnOnboardingComparisonChart? = null
    var onFishPreferredState: OnboardingResponseQuery.OnFishPreferredState? = null
    // The loop keeps reading while the selected name is __typename and stops at the first other
    // result, so only the typename is consumed in this pass.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Without a typename no fragment can be chosen, so a missing one fails here with an
    // IllegalStateException rather than yielding an empty Body.
    check(__typename != null) { "__typename was not found" }
    // Each matching fragment re-reads the object from the start
    if (possibleTypes("OnboardingNotification").evaluate(
      customScalarAdapters.falseVariables,
      __typename,
      customScalarAdapters.deferredFragmentIdentifiers,
      null
    )) {
      // Without this rewind the fragment adapter would start where the typename pass stopped and
      // could miss fields that came before that point.
      reader.rewind()
      onOnboardingNotification = OnboardingResponseQuery_ResponseAdapter.OnOnboardingNotification.fromJson(reader, customScalarAdapters)
    }
    // Each check names a single distinct type. A __typename of "OnboardingSelection" passes only
    // this check and leaves the other six slots null. A typename matching none of the seven gives
    // a Body with only __typename set.
    if (possibleTypes("OnboardingSelection").evaluate(
      customScalarAdapters.falseVariables,
      __typename,
      customScalarAdapters.deferredFragmentIdentifiers,
      null
    )) {
      reader.rewind()
      onOnboardingSelection = OnboardingResponseQuery_ResponseAdapter.OnOnboardingSelection.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("OnboardingEducation").evaluate(
      customScalarAdapters.falseVariables,
      __typename,
      customScalarAdapters.deferredFragmentIdentifiers,
      null
    )) {
      reader.rewind()
      onOnboardingEducation = OnboardingResponseQuery_ResponseAdapter_OnOnboardingEducation.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("OnboardingLocationPrompt").evaluate(
      customScalarAdapters.falseVariables,
      __typename,
      customScalarAdapters.deferredFragmentIdentifiers,
      null
    )) {
      reader.rewind()
      onOnboardingLocationPrompt = OnboardingResponseQuery_ResponseAdapter_OnOnboardingLocationPrompt.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("OnboardingTrialTimeline").evaluate(
      customScalarAdapters.falseVariables,
      __typename,
      customScalarAdapters.deferredFragmentIdentifiers,
      null
    )) {
      reader.rewind()
      onOnboardingTrialTimeline = OnboardingResponseQuery_ResponseAdapter.OnOnboardingTrialTimeline.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("OnboardingComparisonChart").evaluate(
      customScalarAdapters.falseVariables,
      __typename,
      customScalarAdapters.deferredFragmentIdentifiers,
      null
    )) {
      reader.rewind()
      onOnboardingComparisonChart = OnboardingResponseQuery_ResponseAdapter_OnOnboardingComparisonChart.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("FishPreferredState").evaluate(
      customScalarAdapters.falseVariables,
      __typename,
      customScalarAdapters.deferredFragmentIdentifiers,
      null
    )) {
      reader.rewind()
      onFishPreferredState = OnboardingResponseQuery_ResponseAdapter_OnFishPreferredState.fromJson(reader, customScalarAdapters)
    }
    // The check above smart-casts __typename to non-null, so it is passed without a fallback.
    return OnboardingResponseQuery.Body(
      __typename = __typename,
      onOnboardingNotification = onOnboardingNotification,
      onOnboardingSelection = onOnboardingSelection,
      onOnboardingEducation = onOnboardingEducation,
      onOnboardingLocationPrompt = onOnboardingLocationPrompt,
      onOnboardingTrialTimeline = onOnboardingTrialTimeline,
      onOnboardingComparisonChart = onOnboardingComparisonChart,
      onFishPreferredState = onFishPreferredState
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.Body) {
    // There is no beginObject or endObject here: the fields go into an object that is already
    // open, and each fragment adapter writes its own fields into it.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Null fragment slots are skipped, so a Body decoded from a typename that matched nothing is
    // written back as just its __typename.
    if (value.onOnboardingNotification != null) {
      OnboardingResponseQuery_ResponseAdapter.OnOnboardingNotification.toJson(writer, customScalarAdapters, value.onOnboardingNotification)
    }
    if (value.onOnboardingSelection != null) {
      OnboardingResponseQuery_ResponseAdapter.OnOnboardingSelection.toJson(writer, customScalarAdapters, value.onOnboardingSelection)
    }
    if (value.onOnboardingEducation != null) {
      OnboardingResponseQuery_ResponseAdapter_OnOnboardingEducation.toJson(writer, customScalarAdapters, value.onOnboardingEducation)
    }
    if (value.onOnboardingLocationPrompt != null) {
      OnboardingResponseQuery_ResponseAdapter_OnOnboardingLocationPrompt.toJson(writer, customScalarAdapters, value.onOnboardingLocationPrompt)
    }
    if (value.onOnboardingTrialTimeline != null) {
      OnboardingResponseQuery_ResponseAdapter.OnOnboardingTrialTimeline.toJson(writer, customScalarAdapters, value.onOnboardingTrialTimeline)
    }
    if (value.onOnboardingComparisonChart != null) {
      OnboardingResponseQuery_ResponseAdapter_OnOnboardingComparisonChart.toJson(writer, customScalarAdapters, value.onOnboardingComparisonChart)
    }
    if (value.onFishPreferredState != null) {
      OnboardingResponseQuery_ResponseAdapter_OnFishPreferredState.toJson(writer, customScalarAdapters, value.onFishPreferredState)
    }
  }
}
