/*
 * Renders one onboarding feature as a FeatureSelector at its natural size. The tile is marked
 * selected when its feature is in selectedFeatures, and taps go straight to onFeatureSelected.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable

import com.galrotra.supergraph.OnboardingResponseQuery

private class NonUniformSelectorItem(
    private val selectorFeature: OnboardingSelectorFeature,
    private val selectedFeatures: Set<OnboardingResponseQuery.Feature>,
    private val onFeatureSelected: (feature: OnboardingResponseQuery.Feature) -> Unit,
    private val hasBackgroundImage: Boolean
) {
    @Composable
    operator fun invoke() {
        // No modifier is given, so the tile has no fixed size and fillTextWidth keeps its default
        // of false.
        FeatureSelector(
            featureId = selectorFeature.feature,
            bundleDrawableResId = selectorFeature.bundleDrawableResId,
            isSelected = selectorFeature.feature in selectedFeatures,
            onSelected = onFeatureSelected,
            hasBackgroundImage = hasBackgroundImage
        )
    }
}
