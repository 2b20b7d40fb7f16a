/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.layers.generated.RasterLayer: a "raster" style layer drawn from a raster source.
 */
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

class RasterLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "raster"
}
