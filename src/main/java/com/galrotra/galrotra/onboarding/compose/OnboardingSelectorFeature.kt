package com.galrotra.galrotra.onboarding.compose

import com.galrotra.galrotra.onboarding.domain.OnboardingAssetMapper
import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * UI model for a selectable feature in the server-driven selector.
 * Pairs server feature data with its bundle drawable.
 */
data class OnboardingSelectorFeature(
    val feature: OnboardingResponseQuery.Feature,
    val bundleDrawableResId: Int?
) {
    companion object {
        /**
         * Resolves the drawable once, when the UI model is built, so rendering never needs the
         * asset mapper.
         */
        fun fromFeature(
            feature: OnboardingResponseQuery.Feature,
            assetMapper: OnboardingAssetMapper
        ): OnboardingSelectorFeature {
            // Falls back to the feature id when no bundle asset key is given
            val bundleResId = feature.onboardingBundleAsset?.assetKey ?: feature.id
            // The server feature is kept as it came, matching the feature type held in the
            // selectedFeatures set.
            return OnboardingSelectorFeature(
                feature = feature,
                bundleDrawableResId = assetMapper.getDrawableResourceId(bundleResId)
            )
        }
    }
}
