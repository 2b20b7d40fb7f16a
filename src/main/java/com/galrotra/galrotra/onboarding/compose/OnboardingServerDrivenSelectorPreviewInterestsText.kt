/*
 * Renders the server-driven selector for the interests question as a text-style multi-select list
 * of five options, with the second option preselected and the fourth state argument set to false.
 * Options come from one list used both for the FeatureSet and for toSelectorFeatures with a new
 * VerticalOnboardingAssetMapper.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.domain.VerticalOnboardingAssetMapper
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.SelectionStyle

@Composable
fun OnboardingServerDrivenSelectorPreviewInterestsText() {
    // The third label, Hiking and Trail Running, is longer than the rest, giving the text style a
    // multi-word entry beside single words.
    val features = listOf(
        OnboardingResponseQuery.Feature(
            "Feature",
            "id1",
            "Hunting",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id2",
            "Fishing",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id3",
            "Hiking and Trail Running",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id4",
            "Off-roading",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id5",
            "Camping",
            null,
            null
        )
    )
    // Index 1 picks Fishing, the second entry, so the preselected option is not the one at the top
    // of the list.
    val selectedFeatures = mutableSetOf(features[1])
    OnboardingServerDrivenSelectorUI(
        OnboardingServerDrivenSelectorState(
            OnboardingResponseQuery.OnOnboardingSelection(
                "What are you interested in?",
                "Select your activities",
                false,
                "NEXT",
                false,
                "SKIP",
                MultiselectOption.MULTI,
                SelectionStyle.TEXT,
                null,
                OnboardingResponseQuery.FeatureSet(
                    "FeatureSet",
                    features
                ),
                "analyticsId"
            ),
            features.toSelectorFeatures(VerticalOnboardingAssetMapper()),
            selectedFeatures,
            false,
            3
        )
    )
}
