package com.galrotra.galrotra

import com.galrotra.galrotra.map.plugins.getOfflinePlugin

internal class OfflineMapVisibilityUpdate(
    private val activity: MainActivity,
    private val showOffgridPref: Boolean
) {
    /**
     * If the binding, map view or plugin is null, visibility is left unchanged.
     */
    suspend fun run() {
        // Outlines show only when both the preference and the activity allow them
        activity.mainBinding?.mapView?.let { getOfflinePlugin(it) }?.setOfflineMapGraphicsLayerVisibility(
            showOffgridPref && activity.maybeShowOfflineMapOutlines
        )
    }
}
