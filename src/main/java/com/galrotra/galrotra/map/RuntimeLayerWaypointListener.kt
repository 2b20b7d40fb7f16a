/*
 * Forwards a tapped waypoint's uuid to markup selection, marked as a waypoint.
 */
package com.galrotra.galrotra.map

private class RuntimeLayerWaypointListener(private val component: MapMainComponent) : (String) -> Unit {
    override fun invoke(uuid: String) {
        component.onMarkupSelected(markupUuid = uuid, isWaypoint = true)
    }
}
