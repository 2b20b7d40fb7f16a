package com.galrotra.galrotra.map.mapboxnext.featuresource.resources

import com.galrotra.galrotra.waypoints.WaypointIcon

/** The waypoint icons a map feature may name, and the icon of a waypoint whose icon is unknown. */
interface WaypointIconResources {
    fun fetchAllWaypointIcons(): List<WaypointIcon>
    fun waypointDefaultIconName(): String?
}
