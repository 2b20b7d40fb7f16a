/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.sources.generated.RasterSource: a raster
 * tile source; keeps its tile URL templates.
 */
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source

class RasterSource private constructor(builder: Builder) : Source(builder.sourceId) {
    override fun getType(): String = "raster"

    /** The tile URL templates last set, or null before any. */
    var tiles: List<String>? = builder.tiles
        private set

    fun tiles(value: List<String>) = apply { tiles = value }

    class Builder(val sourceId: String) {
        internal var tiles: List<String>? = null
        fun tiles(value: List<String>) = apply { tiles = value }
        fun build() = RasterSource(this)
    }
}
