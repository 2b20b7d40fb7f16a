package com.galrotra.galrotra.markups.waypoints

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint

/**
 * Pairs a map point with the Waypoint being sketched there.
 */
data class SketchingWaypoint(val point: ONXPoint, val waypoint: Waypoint)
