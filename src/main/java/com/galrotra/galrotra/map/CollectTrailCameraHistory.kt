/*
 * Pushes each emitted Boolean to the trail camera plugin's history visibility, dropping values
 * while the map view or plugin is null.
 */
package com.galrotra.galrotra.map

import kotlinx.coroutines.flow.Flow

suspend fun collectTrailCameraHistory(
    component: MapMainComponent,
    showHistory: Flow<Boolean>
) {
    showHistory.collect { isHistoryVisible ->
        component.mapView.invoke()?.getTrailCameraPlugin()
            ?.showTrailCameraHistory(isHistoryVisible)
    }
}
