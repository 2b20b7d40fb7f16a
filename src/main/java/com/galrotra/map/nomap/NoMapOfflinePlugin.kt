/*
 * Implements OfflinePlugin for when there is no map, and every method returns without effect.
 * Visibility, offline-mode, network and zoom flags are not stored, and the region list, maximum
 * area and visible region are discarded. Nothing depends on call order.
 */
package com.galrotra.map.nomap

import android.graphics.Bitmap
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.data.offline.OfflineMap
import com.galrotra.galrotra.map.plugins.OfflinePlugin

class NoMapOfflinePlugin : OfflinePlugin {
    override fun addOfflineMapOverlayLayer() {
        // No op
    }

    override fun addOfflineMapGraphicsLayer() {
        // No op
    }

    override fun switchOfflineMode(offlineMapsOn: Boolean) {
        // No op
    }

    override fun setOfflineMapOverlayLayerVisibility(visible: Boolean) {
        // No op
    }

    override fun setOfflineMapGraphicsLayerVisibility(visible: Boolean) {
        // No op
    }

    override fun addAllOfflineMapRegions(list: List<OfflineMap>) {
        // No op
    }

    override fun setMaxOfflineMapArea(maxArea: SquareArea) {
        // No op
    }

    override fun toggleUserZoom(isEnabled: Boolean) {
        // No op
    }

    /**
     * The snapshot callback is never invoked, so a caller waiting for a Bitmap gets none.
     */
    override fun getMapSnapshot(onSnapshot: (Bitmap) -> Unit) {
        // No op
    }

    override fun setNetworkAvailability(isAvailable: Boolean) {
        // No op
    }

    override fun setOfflineMapVisibleRegion(visibleRegion: Rectangle) {
        // No op
    }

}
