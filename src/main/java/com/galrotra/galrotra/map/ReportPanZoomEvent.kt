/*
 * Sends the event point and the current camera zoom to telemetry.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

suspend fun reportPanZoomEvent(component: MapMainComponent, currentEventPoint: ONXPoint) {
    // Uses zoom 0.0 when there is no map view or camera.
    val zoomLevel = component.mapView()?.camera?.zoomLevel?.level ?: 0.0
    component.telemetryClient.addUserPanZoomEvent(
        longitude = currentEventPoint.longitude,
        latitude = currentEventPoint.latitude,
        zoomLevel = zoomLevel,
    )
}
