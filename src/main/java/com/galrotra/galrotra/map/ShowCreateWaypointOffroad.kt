/*
 * Callable that opens the create-waypoint screen through the main component at the point it was
 * built with.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

class ShowCreateWaypointOffroad(
    private val mainComponent: MapMainComponent,
    private val point: ONXPoint
) : () -> Unit {
    override fun invoke() {
        mainComponent.showCreateWaypointFragment(point)
    }
}
