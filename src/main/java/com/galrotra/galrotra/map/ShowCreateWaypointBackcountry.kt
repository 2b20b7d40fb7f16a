/*
 * Callable that, when invoked, opens the create-waypoint screen through the main component at the
 * point captured at construction.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

class ShowCreateWaypointBackcountry(
    private val mainComponent: MapMainComponent,
    private val point: ONXPoint
) : () -> Unit {
    override fun invoke() {
        mainComponent.showCreateWaypointFragment(point)
    }
}
