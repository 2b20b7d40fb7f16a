/*
 * Accumulates optional GeoJSON source settings in nullable fields and turns them into a
 * SourceNode.GeoJson through build. Setters only overwrite fields and can be called in any order.
 * Anything never set reaches the node as null. The feature data is serialized to a JSON string as
 * soon as data is called.
 */
package com.galrotra.onyx.api.data.source

import kotlinx.serialization.encodeToString

import org.maplibre.spatialk.geojson.FeatureCollection
import org.maplibre.spatialk.geojson.GeoJson
import org.maplibre.spatialk.geojson.GeoJsonObject

class GeoJsonSourceBuilder {
    private var data: String? = null
    private var minZoom: Int? = null
    private var maxZoom: Int? = null
    private var buffer: Int? = null
    private var promoteId: String? = null
    private var cluster: Boolean? = null
    private var clusterRadius: Int? = null
    private var clusterMaxZoom: Int? = null

    fun data(collection: FeatureCollection<*, *>) {
        // Encodes with the library's shared jsonFormat, typed as GeoJsonObject rather than as the
        // collection's own type.
        data = GeoJson.jsonFormat.encodeToString<GeoJsonObject>(collection)
    }

    fun maxZoom(zoom: Int) {
        maxZoom = zoom
    }

    fun buffer(buffer: Int) {
        this.buffer = buffer
    }

    fun cluster(enabled: Boolean) {
        cluster = enabled
    }

    fun clusterRadius(radius: Int) {
        clusterRadius = radius
    }

    fun clusterMaxZoom(zoom: Int) {
        clusterMaxZoom = zoom
    }

    internal fun build() = SourceNode.GeoJson(
        data = data,
        minZoom = minZoom,
        maxZoom = maxZoom,
        buffer = buffer,
        promoteId = promoteId,
        cluster = cluster,
        clusterRadius = clusterRadius,
        clusterMaxZoom = clusterMaxZoom,
    )
}
