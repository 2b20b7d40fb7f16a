/*
 * Opens the create-waypoint screen for the point unless isBasic is true. It returns Unit when the
 * screen is shown and null when it is blocked.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

class ShowCreateWaypointGate(
    val isBasic: Boolean?,
    val component: MapMainComponent,
    val point: ONXPoint,
) : Function0<Unit?> {
    override fun invoke(): Unit? {
        // A null isBasic is treated like false, so the screen opens.
        if (isBasic != true) {
            component.showCreateWaypointFragment(point)
            return Unit
        }
        return null
    }
}
