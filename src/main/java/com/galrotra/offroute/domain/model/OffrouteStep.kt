/*
 * Represents one step of a route leg: an optional maneuver, distance, duration, an optional
 * geometry string and an optional name.
 */
package com.galrotra.offroute.domain.model

import com.galrotra.core.measurement.geometry.Distance
import kotlin.time.Duration

/**
 * Offroute step domain model represents offroute step
 */
data class OffrouteStep(
    val maneuver: OffrouteManeuver?,
    val distance: Distance,
    val duration: Duration,
    val geometry: String?,
    val name: String?
) {
    /**
     * True only when every field is blank: no maneuver or an empty one, a NaN or zero distance,
     * zero duration, and null or empty geometry and name.
     */
    val isEmpty: Boolean
        get() = (maneuver == null || maneuver.isEmpty)
                && (distance.value.isNaN() || distance.value == 0.0)
                && duration == Duration.ZERO
                && geometry.isNullOrEmpty()
                && name.isNullOrEmpty()

    companion object
}
