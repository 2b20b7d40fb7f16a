package com.galrotra.galrotra.onboarding.domain

/**
 * Base interface for resolving Onboarding assets.
 */
interface OnboardingAssetMapper {
    /**
     * Resolves an asset key string to a drawable resource ID.
     *
     * @param assetKey The key representing the asset.
     * @return The drawable resource ID, or null if not found.
     */
    fun getDrawableResourceId(assetKey: String?): Int?
}
