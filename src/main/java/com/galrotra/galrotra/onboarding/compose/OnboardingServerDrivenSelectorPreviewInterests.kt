/*
 * Renders the server-driven selector for an activity-interests question with four options in
 * column style under multi-select mode, with the first option preselected. One feature list is
 * reused for the FeatureSet and for toSelectorFeatures with a fresh VerticalOnboardingAssetMapper,
 * so the listed options and the selector features come from the same source.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.domain.VerticalOnboardingAssetMapper
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.SelectionStyle

@Composable
fun OnboardingServerDrivenSelectorPreviewInterests() {
    // None of these features carries an asset, because the last two constructor arguments are
    // null.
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
            "Hiking",
            null,
            null
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id4",
            "Off-roading",
            null,
            null
        )
    )
    // Uses the list's own Hunting instance, so the selected entry is the same object as the first
    // listed option.
    val selectedFeatures = mutableSetOf(features.first())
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
                SelectionStyle.COLUMN,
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
