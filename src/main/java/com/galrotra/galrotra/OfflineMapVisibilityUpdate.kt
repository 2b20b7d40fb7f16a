package com.galrotra.galrotra

import com.galrotra.galrotra.map.plugins.offlinePlugin

internal class OfflineMapVisibilityUpdate(
    private val activity: MainActivity,
    private val showOffgridPref: Boolean
) {
    /**
     * If the binding, map view or plugin is null, visibility is left unchanged.
     */
    suspend fun run() {
        // Outlines show only when both the preference and the activity allow them
        activity.mainBinding?.mapView?.offlinePlugin?.setOfflineMapGraphicsLayerVisibility(
            showOffgridPref && activity.maybeShowOfflineMapOutlines
        )
    }
}
