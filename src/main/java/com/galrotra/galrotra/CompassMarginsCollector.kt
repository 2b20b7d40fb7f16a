/*
 * Applies each emitted compass margin to the main map camera.
 */
package com.galrotra.galrotra

import com.galrotra.map.CompassMargins
import kotlinx.coroutines.flow.FlowCollector

class CompassMarginsCollector(private val activity: MainActivity) : FlowCollector<CompassMargins?> {
    override suspend fun emit(margins: CompassMargins?) {
        // If the margins are null or the binding, map view or camera is missing, the emission does
        // nothing.
        if (margins != null && activity.mainBinding?.mapView?.camera != null) {
            activity.mainBinding?.mapView?.camera?.setCompassMargins(margins)
        }
    }
}
