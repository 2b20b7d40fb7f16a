/*
 * Maps onboarding asset keys to drawable resource IDs shared by every vertical. A subclass
 * overrides getDrawableResourceId, checks its own keys first, and passes any other key here. So a
 * key matched below resolves the same way for all verticals, unless a subclass matches that key
 * earlier.
 */
package com.galrotra.galrotra.onboarding.domain

import com.galrotra.galrotra.R

/**
 * Base implementation providing common shared assets across all verticals.
 */
abstract class BaseOnboardingAssetMapper : OnboardingAssetMapper {

    /**
     * Shared core resolution logic. Subclasses can override this to add
     * vertical-specific assets and fallback to [super.getDrawableResourceId] for common ones.
     */
    override fun getDrawableResourceId(assetKey: String?): Int? {
        // Compares assetKey to each ObSupportedAssets key by string equality, top to bottom, and
        // the first match wins. For example, the BG_WOODS key returns ob_bg_woods. A null key or
        // an unknown string falls through to else and returns null, so callers must handle a
        // missing drawable.
        return when (assetKey) {
            ObSupportedAssets.BG_COMPASS.assetKey -> R.drawable.ob_bg_compass
            ObSupportedAssets.BG_DEVICE_DASH.assetKey -> R.drawable.ob_bg_device_dash
            ObSupportedAssets.BG_FOREST_PINS.assetKey -> R.drawable.ob_bg_forest_pins
            ObSupportedAssets.BG_PUBLIC_LAND.assetKey -> R.drawable.ob_bg_public_land
            ObSupportedAssets.BG_TOPO_BLUE.assetKey -> R.drawable.ob_bg_topo_blue
            ObSupportedAssets.BG_TOPO_BLACK.assetKey -> R.drawable.ob_bg_topo_black
            ObSupportedAssets.BG_TOPO_DARK_BLUE.assetKey -> R.drawable.ob_bg_topo_dark_blue
            ObSupportedAssets.BG_TOPO_BROWN.assetKey -> R.drawable.ob_bg_topo_brown
            ObSupportedAssets.BG_TOPO_LIGHT_BROWN.assetKey -> R.drawable.ob_bg_light_brown
            ObSupportedAssets.BG_TOPO_TEAL.assetKey -> R.drawable.ob_bg_topo_teal
            ObSupportedAssets.BG_WOODS.assetKey -> R.drawable.ob_bg_woods
            ObSupportedAssets.FC_BASEMAPS.assetKey -> R.drawable.ob_fc_basemaps
            ObSupportedAssets.FC_OFFLINE_MAPS.assetKey -> R.drawable.ob_fc_offline_maps
            ObSupportedAssets.FC_OVERLANDER_TRAIL.assetKey -> R.drawable.ob_fc_overlander_trail
            ObSupportedAssets.FC_POOR_SERVICE.assetKey -> R.drawable.ob_fc_poor_service
            ObSupportedAssets.FC_PRIVATE_LAND.assetKey -> R.drawable.ob_fc_private_land
            ObSupportedAssets.FC_SHARE_MOAB.assetKey -> R.drawable.ob_fc_share_moab
            else -> null
        }
    }
}
