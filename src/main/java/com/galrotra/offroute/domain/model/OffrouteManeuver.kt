package com.galrotra.offroute.domain.model

import com.galrotra.geometry.ONXPoint

/**
 * Offroute maneuver domain model: the action at the start of a step, at [location].
 */
data class OffrouteManeuver(
    val type: String?,
    val modifier: String?,
    val instruction: String?,
    val displays: OffrouteManeuverDisplays?,
    val bearingBefore: Double?,
    val bearingInitial: Double?,
    val bearingAfter: Double?,
    val location: ONXPoint?
) {
    /**
     * True when the maneuver says nothing: no text, no display entries and no non-zero bearing.
     * The location alone does not count, so the edge steps of a route are empty.
     */
    val isEmpty: Boolean
        get() = type.isNullOrEmpty()
                && modifier.isNullOrEmpty()
                && instruction.isNullOrEmpty()
                && displays?.primary.isNullOrEmpty()
                && displays?.secondary.isNullOrEmpty()
                && (bearingBefore ?: 0.0) == 0.0
                && (bearingInitial ?: 0.0) == 0.0
                && (bearingAfter ?: 0.0) == 0.0
}
