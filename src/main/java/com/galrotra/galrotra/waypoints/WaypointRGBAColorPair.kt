/*
 * Has the same shape as WaypointColorPair but holds RGBAColor values instead of resource ids, and
 * AppWaypoints.defaultColor uses it.
 */
package com.galrotra.galrotra.waypoints

import com.galrotra.common.color.RGBAColor

data class WaypointRGBAColorPair(
    val backgroundColor: RGBAColor,
    val foregroundColor: RGBAColor,
    val name: String,
)
