/*
 * Renders the server-driven selector with placeholder title and subtitle text and seven options
 * laid out in flow style under single-select mode, with the first option preselected. The same
 * feature list feeds both the FeatureSet inside the selection and the selector features built
 * through toSelectorFeatures with a new VerticalOnboardingAssetMapper, so both come from one
 * source.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.domain.VerticalOnboardingAssetMapper
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.SelectionStyle

@Composable
fun OnboardingServerDrivenSelectorPreviewFlowSingleSelect() {
    // Labels run from a single character to a long phrase, so the flow layout gets items of very
    // different lengths to place.
    val features = listOf(
        OnboardingResponseQuery.Feature(
            "Feature",
            "id1",
            "label1 for fun",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id2",
            "2",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id3",
            "3me",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id4",
            "label4 more",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id5",
            "label5 alive",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id6",
            "label6 sick reference bro I love it",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id7",
            "label7",
            null,
            null
        )
    )
    // Takes the list's own first instance, so the selected entry is the same object that appears
    // in the FeatureSet.
    val selectedFeatures = mutableSetOf(features.first())
    // Single-select mode paired with exactly one preselected entry keeps the starting state within
    // one choice.
    OnboardingServerDrivenSelectorUI(
        OnboardingServerDrivenSelectorState(
            OnboardingResponseQuery.OnOnboardingSelection(
                "TITLE",
                "SUBTITLE",
                false,
                "NEXT",
                false,
                "SKIP",
                MultiselectOption.SINGLE,
                SelectionStyle.FLOW,
                null,
                OnboardingResponseQuery.FeatureSet(
                    "FeatureSet",
                    features
                ),
                "analyticsId"
            ),
            features.toSelectorFeatures(VerticalOnboardingAssetMapper()),
            selectedFeatures,
            true,
            3
        )
    )
}
