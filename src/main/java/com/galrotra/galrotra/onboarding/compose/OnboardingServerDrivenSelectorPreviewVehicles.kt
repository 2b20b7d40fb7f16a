/*
 * Renders the server-driven selector for a vehicle-activities question as multi-select tiles over
 * six options, two of them preselected. Unlike the other samples here, every feature carries an
 * OnboardingBundleAsset, and the same list is passed to toSelectorFeatures with a new
 * VerticalOnboardingAssetMapper. The state's fourth argument is false, as in the text-style
 * sample.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.domain.VerticalOnboardingAssetMapper
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.SelectionStyle

@Composable
fun OnboardingServerDrivenSelectorPreviewVehicles() {
    // Each feature's fifth argument is an OnboardingBundleAsset holding a short key such as sxs or
    // dirt_bike rather than null, while the fourth argument stays null.
    val features = listOf(
        OnboardingResponseQuery.Feature(
            "Feature",
            "id1",
            "Side by Side",
            null,
            OnboardingResponseQuery.OnboardingBundleAsset(
                "OnboardingBundleAsset",
                "sxs"
            )
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id2",
            "4x4",
            null,
            OnboardingResponseQuery.OnboardingBundleAsset(
                "OnboardingBundleAsset",
                "4x4"
            )
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id3",
            "Dirt Bike",
            null,
            OnboardingResponseQuery.OnboardingBundleAsset(
                "OnboardingBundleAsset",
                "dirt_bike"
            )
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id4",
            "Snowmobile",
            null,
            OnboardingResponseQuery.OnboardingBundleAsset(
                "OnboardingBundleAsset",
                "snowmobile"
            )
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id5",
            "Overland",
            null,
            OnboardingResponseQuery.OnboardingBundleAsset(
                "OnboardingBundleAsset",
                "overland"
            )
        ),
        OnboardingResponseQuery.Feature(
            "Feature",
            "id6",
            "ATV",
            null,
            OnboardingResponseQuery.OnboardingBundleAsset(
                "OnboardingBundleAsset",
                "atv"
            )
        )
    )
    // Preselects Side by Side and Dirt Bike, the first and third entries, taken as the list's own
    // instances so the set holds two distinct members.
    val selectedFeatures = mutableSetOf(features.first(), features[2])
    // Multi-select mode allows more than one choice, which this two-item starting selection relies
    // on.
    OnboardingServerDrivenSelectorUI(
        OnboardingServerDrivenSelectorState(
            OnboardingResponseQuery.OnOnboardingSelection(
                "Choose Your Activities",
                "Select all that apply",
                false,
                "NEXT",
                false,
                "SKIP",
                MultiselectOption.MULTI,
                SelectionStyle.TILE,
                null,
                OnboardingResponseQuery.FeatureSet("FeatureSet", features),
                "analyticsId"
            ),
            features.toSelectorFeatures(VerticalOnboardingAssetMapper()),
            selectedFeatures,
            false,
            3
        )
    )
}
