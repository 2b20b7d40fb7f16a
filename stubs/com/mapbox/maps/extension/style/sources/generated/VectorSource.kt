/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.sources.generated.VectorSource: a vector
 * tile source; keeps its tile URL templates or TileJSON URL.
 */
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source

class VectorSource private constructor(builder: Builder) : Source(builder.sourceId) {
    override fun getType(): String = "vector"

    val tiles: List<String>? = builder.tiles
    val url: String? = builder.url

    class Builder(val sourceId: String) {
        internal var tiles: List<String>? = null
        internal var url: String? = null
        fun tiles(value: List<String>) = apply { tiles = value }
        fun url(value: String) = apply { url = value }
        fun build() = VectorSource(this)
    }
}
