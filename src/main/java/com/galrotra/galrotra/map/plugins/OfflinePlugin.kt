/*
 * Declares the offline-maps plugin: it draws offline map regions and graphics and overlay layers
 * with visibility toggles, limits the region area, takes network state, switches offline mode,
 * toggles user zoom and supplies a map snapshot.
 */
package com.galrotra.galrotra.map.plugins

import android.graphics.Bitmap
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.data.offline.OfflineMap
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

interface OfflinePlugin : MapPlugin {
    fun addAllOfflineMapRegions(offlineMaps: List<OfflineMap>)

    fun addOfflineMapGraphicsLayer()

    fun addOfflineMapOverlayLayer()

    /**
     * The snapshot Bitmap is handed to the callback instead of being returned, so callers must act
     * on it inside that callback.
     */
    fun getMapSnapshot(onSnapshot: (Bitmap) -> Unit)

    fun setMaxOfflineMapArea(maxArea: SquareArea)

    fun setNetworkAvailability(isAvailable: Boolean)

    fun setOfflineMapGraphicsLayerVisibility(visible: Boolean)

    fun setOfflineMapOverlayLayerVisibility(visible: Boolean)

    fun setOfflineMapVisibleRegion(visibleRegion: Rectangle)

    fun switchOfflineMode(offlineMapsOn: Boolean)

    fun toggleUserZoom(isEnabled: Boolean)
}

val OnxMap.offlinePlugin: OfflinePlugin get() = this.getMapPlugin(OfflinePlugin::class)
