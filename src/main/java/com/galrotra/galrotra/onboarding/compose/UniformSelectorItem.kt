/*
 * Renders one tile of a grid in which every tile is sized alike. The width and height arrive as
 * pixel values and are converted to dp through the SubcomposeMeasureScope, which supplies the
 * density. Selection comes from membership in selectedFeatures. fillTextWidth is true, so the
 * content fills the fixed tile and the label spans its width.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope

import com.galrotra.supergraph.OnboardingResponseQuery

private class UniformSelectorItem(
    private val selectorFeature: OnboardingSelectorFeature,
    private val selectedFeatures: Set<OnboardingResponseQuery.Feature>,
    private val subcomposeScope: SubcomposeMeasureScope,
    private val tileWidth: Int,
    private val maxHeight: Int,
    private val onFeatureSelected: (feature: OnboardingResponseQuery.Feature) -> Unit,
    private val hasBackgroundImage: Boolean
) {
    @Composable
    operator fun invoke() {
        // Every tile gets the same measured width and the tallest tile's height
        FeatureSelector(
            modifier = Modifier.width(
                width = subcomposeScope.run {
                    // toDp needs a Density, and running it in the measure scope uses the layout's
                    // density. For example, 300 px at density 2.0 becomes 150 dp.
                    tileWidth.toDp()
                }
            ).height(
                height = subcomposeScope.run {
                    // The height uses the same conversion, so every tile gets the same dp height
                    // at a given density.
                    maxHeight.toDp()
                }
            ),
            featureId = selectorFeature.feature,
            bundleDrawableResId = selectorFeature.bundleDrawableResId,
            isSelected = selectorFeature.feature in selectedFeatures,
            onSelected = onFeatureSelected,
            hasBackgroundImage = hasBackgroundImage,
            fillTextWidth = true
        )
    }
}
