/*
 * Forwards the uuid of a markup tapped on a runtime layer to the component's markup selection,
 * marked as not a waypoint.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

internal class RuntimeLayerMarkupListener(private val component: MapMainComponent) : (ONXPoint, String) -> Unit {
    override fun invoke(point: ONXPoint, uuid: String) {
        component.onMarkupSelected(markupUuid = uuid, isWaypoint = false)
    }
}
