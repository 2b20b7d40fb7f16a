/*
 * Represents a route waypoint, with a location and an optional snap radius, and builds that radius
 * from a yes/no flag.
 */
package com.galrotra.offroute.domain.model

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint

/**
 * Offroute waypoint domain model represents waypoint
 */
data class OffrouteWaypoint(
    val location: ONXPoint,
    val snapRadius: Distance?
) {

    companion object {
        /**
         * Never returns null: true gives 5000 meters and false gives a zero-meter radius, so
         * callers get a Distance in both cases.
         */
        fun getSnapRadiusFromBoolean(hasSnapRadius: Boolean): Distance = Distance(
            value = when (hasSnapRadius) {
                true -> 5000.0
                else -> 0.0
            },
            unit = DistanceUnit.METER,
        )
    }
}
