/*
 * Maps each MapMode to a deep-link string, an analytics string and a list of activity types from
 * the variant configuration. Both string mappings return the same values. DIRT's string comes from
 * handleVerticalSpecificBehavior, which is given four lambdas yielding "dirt" or "trail".
 */
package com.galrotra.galrotra.data

import com.galrotra.map.MapMode
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.variantconfig.VariantConfigContract

val MapMode.deepLinkModeString: String
    get() =
        when (this) {
            MapMode.DIRT -> handleVerticalSpecificBehavior({ "dirt" }, { "dirt" }, { "trail" }, { "trail" })
            MapMode.SNOW -> "snow"
            MapMode.MTB -> "mtb"
            MapMode.CLIMB -> "climb"
        }

fun MapMode.toAnalyticsString() =
    when (this) {
        MapMode.DIRT -> handleVerticalSpecificBehavior({ "dirt" }, { "dirt" }, { "trail" }, { "trail" })
        MapMode.SNOW -> "snow"
        MapMode.MTB -> "mtb"
        MapMode.CLIMB -> "climb"
    }

fun MapMode.availableActivities(): List<VariantConfigContract.ActivityType> {
    return when (this) {
        // Each mode reads its own list from VariantConfigContract.config whenever this is called.
        MapMode.DIRT -> VariantConfigContract.config.dirtModeActivities
        MapMode.SNOW -> VariantConfigContract.config.snowModeActivities
        MapMode.MTB -> VariantConfigContract.config.mtbModeActivities
        MapMode.CLIMB -> VariantConfigContract.config.climbModeActivities
    }
}
