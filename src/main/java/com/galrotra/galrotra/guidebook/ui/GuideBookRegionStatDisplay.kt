/*
 * Models the three region stats as a sealed class; each subtype passes its own fixed string
 * resource as label, so a when can cover every case.
 */
package com.galrotra.galrotra.guidebook.ui

import com.galrotra.galrotra.R
import com.galrotra.galrotra.guidebook.StringOrResource

sealed class GuideBookRegionStatDisplay(
    val label: Int
) {
    data class Avalanche(
        val dangerRating: Int = 0
    ) : GuideBookRegionStatDisplay(
        label = R.string.region_stat_avy
    )

    /**
     * Defaults are a null depth and an empty literal unit.
     */
    data class SnowDepth(
        val depth: String? = null,
        val unitLabel: StringOrResource = StringOrResource.Literal("")
    ) : GuideBookRegionStatDisplay(
        label = R.string.region_stat_snow_depth
    )

    data class Accumulation(
        val depth: String? = null,
        val unitLabel: StringOrResource = StringOrResource.Literal("")
    ) : GuideBookRegionStatDisplay(
        label = R.string.region_stat_accumulation
    )
}
