package com.galrotra.galrotra.onboarding.domain

import com.galrotra.backcountry.R

/**
 * Resolves Android-specific drawable resources for the Vertical Onboarding flow.
 */
class VerticalOnboardingAssetMapper : BaseOnboardingAssetMapper() {
    /**
     * R here is the backcountry module's R, not the galrotra R used by the base mapper.
     */
    override fun getDrawableResourceId(assetKey: String?): Int? {
        // These branches are checked before delegating to super, so a key listed here overrides
        // the same key in the base mapper.
        return when (assetKey) {
            // Vertical-specific overrides
            ObSupportedAssets.DIRT_MODE.assetKey -> R.drawable.ic_activity_hike
            ObSupportedAssets.MTB_MODE.assetKey -> R.drawable.ic_mtb_mode
            ObSupportedAssets.SNOW_MODE.assetKey -> R.drawable.ic_ski_tour
            ObSupportedAssets.CLIMB_MODE.assetKey -> R.drawable.ic_climbing
            ObSupportedAssets.BACKPACK.assetKey -> R.drawable.ic_backpack
            ObSupportedAssets.BG_HIKING_TRAIL.assetKey -> R.drawable.bg_hiking_trail
            ObSupportedAssets.BG_MOUNTAIN_MIST.assetKey -> R.drawable.bg_mountain_mist
            ObSupportedAssets.BG_CAMPING_NIGHT.assetKey -> R.drawable.bg_camping_night

            // Default to shared lookups in BaseOnboardingAssetMapper
            else -> super.getDrawableResourceId(assetKey)
        }
    }
}
