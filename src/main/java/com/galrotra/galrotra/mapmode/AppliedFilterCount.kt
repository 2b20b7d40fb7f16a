package com.galrotra.galrotra.mapmode

/**
 * How many filters narrow this mode's trails: activities turned off, each range set, each value list chosen, a garage
 * vehicle picked.
 */
fun MapModeFilterConfig.appliedFilterCount(): Int = listOf(
    offActivities.isNotEmpty(),
    trailLengthRange != null,
    timeRange != null,
    elevationGainRange != null,
    elevationLossRange != null,
    lowHighPointRange != null,
    technicalRating != null,
    !climbTypes.isNullOrEmpty(),
    !difficulty.isNullOrEmpty(),
    !petAvailability.isNullOrEmpty(),
    !ebikeAvailability.isNullOrEmpty(),
    !maintenance.isNullOrEmpty(),
    myGarageFilteredId != null,
).count { it }
