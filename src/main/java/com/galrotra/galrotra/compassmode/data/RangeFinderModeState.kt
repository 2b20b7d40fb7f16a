package com.galrotra.galrotra.compassmode.data

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint

/**
 * The rangefinder: the distance out along the heading, the waypoint last dropped there and whether
 * its info window shows.
 */
data class RangeFinderModeState(
    val distance: Distance = Distance(100, DistanceUnit.YARD),
    val droppedPoint: ONXPoint? = null,
    val isWaypointInfoWindowVisible: Boolean = false,
) {
    fun withWaypointInfoWindowVisible(isVisible: Boolean): RangeFinderModeState = copy(isWaypointInfoWindowVisible = isVisible)
}
