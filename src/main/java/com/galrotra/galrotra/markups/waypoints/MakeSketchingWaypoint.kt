package com.galrotra.galrotra.markups.waypoints

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint

/**
 * Pairs a waypoint with a point when both are non-null.
 */
internal fun makeSketchingWaypoint(
    waypoint: Waypoint?,
    point: ONXPoint?
): SketchingWaypoint? {
    // If either argument is null, the result is null instead of a partial SketchingWaypoint.
    return if (waypoint != null && point != null) {
        SketchingWaypoint(point = point, waypoint = waypoint)
    } else {
        null
    }
}
