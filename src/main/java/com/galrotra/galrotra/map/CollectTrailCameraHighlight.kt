/*
 * Pushes each emitted Boolean to the trail camera plugin's highlight, dropping values while the
 * map view or plugin is null.
 */
package com.galrotra.galrotra.map

import kotlinx.coroutines.flow.Flow

suspend fun collectTrailCameraHighlight(
    component: MapMainComponent,
    highlightPins: Flow<Boolean>
) {
    highlightPins.collect { highlightPin ->
        component.mapView.invoke()?.getTrailCameraPlugin()
            ?.showTrailCameraHighlight(highlightPin)
    }
}
