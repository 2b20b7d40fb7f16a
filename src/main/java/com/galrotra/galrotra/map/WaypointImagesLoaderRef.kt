/*
 * Adapts a waypoint plugin's image loading to a suspend function value, so it can be passed where
 * a loader callback is expected.
 */
package com.galrotra.galrotra.map

import com.galrotra.galrotra.map.plugins.WaypointPlugin
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointImageSpec

internal class WaypointImagesLoaderRef(val p: WaypointPlugin) : suspend (List<WaypointImageSpec>, List<WaypointIcon>) -> Unit {
    override suspend fun invoke(markupImages: List<WaypointImageSpec>, waypointIcons: List<WaypointIcon>) {
        // Suspends until the plugin's load call returns, passing both lists through unchanged.
        p.loadWaypointImages(markupImages, waypointIcons)
    }
}
