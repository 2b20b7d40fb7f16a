/*
 * Picks the single imagery type by fixed priority: SnowAerial, then Recent (which needs both
 * recent flags), then Lidar, and Default otherwise.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.galrotra.utils.constants.BasemapImageryType

internal fun basemapImagerySelection(
    isSnowAerialEnabled: Boolean,
    showRecentOption: Boolean,
    showLidarState: Boolean,
    isRecentEnabled: Boolean,
) = when {
    isSnowAerialEnabled -> BasemapImageryType.SnowAerial
    showRecentOption && isRecentEnabled -> BasemapImageryType.Recent()
    showLidarState -> BasemapImageryType.Lidar()
    else -> BasemapImageryType.Default
}
