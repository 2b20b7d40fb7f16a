/*
 * Pairs background and foreground color resource ids with a name, and AppWaypoints resolves
 * backgrounds through Context.getColor.
 */
package com.galrotra.galrotra.waypoints

import androidx.annotation.ColorRes

data class WaypointColorPair(
    @get:ColorRes val backgroundColor: Int,
    @get:ColorRes val foregroundColor: Int,
    val name: String,
)
