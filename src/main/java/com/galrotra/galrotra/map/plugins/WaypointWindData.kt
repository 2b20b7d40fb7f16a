package com.galrotra.galrotra.map.plugins

import com.galrotra.markups.data.entity.Waypoint

/**
 * The wind to show beside each waypoint that shows wind; [isOffline] shows the offline badge in
 * place of speed and direction.
 */
data class WaypointWindData(
    val isOffline: Boolean,
    val waypointAndWindConditions: List<WaypointAndWindConditions>,
) {
    data class WaypointAndWindConditions(
        val waypoint: Waypoint,
        val windConditions: Waypoint.WindConditions,
    )
}
