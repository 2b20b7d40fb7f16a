package com.galrotra.galrotra.map.mapboxnext.featuresource.resources

import com.galrotra.markups.data.entity.Waypoint

/**
 * A waypoint's pin and icon colours as Android colour ints, the form the map's pin image names
 * are built from.
 */
interface WaypointColorResources {
    fun backgroundColor(markup: Waypoint): Int
    fun foregroundColor(markup: Waypoint): Int
}
