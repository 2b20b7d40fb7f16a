/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.sources.generated.GeoJsonSource: a GeoJSON source; keeps the data last set.
 */
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {
    override fun getType(): String = "geojson"

    val buffer: Long? = builder.buffer
    val maxzoom: Long? = builder.maxzoom
    val cluster: Boolean? = builder.cluster
    val clusterRadius: Long? = builder.clusterRadius
    val clusterMaxZoom: Long? = builder.clusterMaxZoom

    /** The GeoJSON text last set, or null before any. */
    var data: String? = builder.data
        private set

    /** The id given with the last data update. */
    var dataId: String? = null
        private set

    /**
     * Only stores the text, where the SDK also sends new data to the map when the source is in a
     * style; so no source-data-loaded event follows here.
     */
    fun data(data: String) = apply { this.data = data }

    fun featureCollection(value: FeatureCollection, dataId: String? = null) = apply {
        this.data = value.toJson()
        this.dataId = dataId
    }

    fun feature(value: com.mapbox.geojson.Feature, dataId: String? = null) = apply {
        this.data = value.toJson()
        this.dataId = dataId
    }

    class Builder(val sourceId: String) {
        internal var buffer: Long? = null
        internal var maxzoom: Long? = null
        internal var data: String? = null
        internal var cluster: Boolean? = null
        internal var clusterRadius: Long? = null
        internal var clusterMaxZoom: Long? = null

        fun buffer(value: Long) = apply { buffer = value }
        fun maxzoom(value: Long) = apply { maxzoom = value }
        fun data(value: String) = apply { data = value }
        fun featureCollection(value: FeatureCollection) = apply { data = value.toJson() }
        fun cluster(value: Boolean) = apply { cluster = value }
        fun clusterRadius(value: Long) = apply { clusterRadius = value }
        fun clusterMaxZoom(value: Long) = apply { clusterMaxZoom = value }
        fun build() = GeoJsonSource(this)
    }

    companion object
}
