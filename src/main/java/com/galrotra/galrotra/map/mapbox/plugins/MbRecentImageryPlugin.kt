/*
 * Toggles the "aerial-high-frequency" style layer and rewrites the version segment of its raster
 * source's tile URL, both through the style from safeStyleAsync. Visibility changes are skipped
 * while the layer management service is in use, but the version rewrite is not.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.getSource
import com.galrotra.hunt.recentimagery.map.RecentImageryPlugin
import com.galrotra.map.mapbox.ONXMapboxView
import galrotra.layermanagementservice.api.LmsClient

class MbRecentImageryPlugin(
    private val mapView: ONXMapboxView,
    private val lmsClient: LmsClient,
) : RecentImageryPlugin {
    override suspend fun setRecentImagerLayerVisibility(isVisible: Boolean) {
        if(lmsClient.isUseLayerManagementService) return
        mapView.safeStyleAsync().getLayer("aerial-high-frequency")?.visibility(if(isVisible)Visibility.VISIBLE else Visibility.NONE)
    }

    override suspend fun setRecentImagerTilesetSourceVersion(source: String) {
        val rasterSource = mapView.safeStyleAsync().getSource("aerial-high-frequency") as? RasterSource

        // Only rewrite the tile URL when the source already has tiles
        if (rasterSource?.tiles != null) {
            val url = rasterSource.tiles?.get(0) ?: ""

            // Replaces the whole tile list with one URL built from the first; for example
            // ".../aerial-high-frequency/v3/..." with source "5" becomes
            // ".../aerial-high-frequency/v5/...". A URL without that pattern is kept unchanged.
            rasterSource.tiles(
                listOf(url.replace(Regex("aerial-high-frequency/v\\d+"), "aerial-high-frequency/v$source")),
            )
        }
    }

    companion object
}
