/*
 * Implements the style API for one map by forwarding each call to OnyxApi with mapId, converting
 * typed arguments into the strings and buffers the native side takes. Typed sources and layers are
 * serialized with their toJson extensions and routed through the string overloads. Feature
 * collections go through the spatialk GeoJson format, terrain through the default kotlinx Json,
 * and bitmaps are unpacked into RGBA bytes. Identifiers are unwrapped to their value on the way in
 * and wrapped back into SourceId or LayerId on the way out.
 */
package com.galrotra.onyx.api

import android.graphics.Bitmap
import com.galrotra.onyx.LayerVisibility
import com.galrotra.onyx.OnyxApi
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.Terrain
import com.galrotra.onyx.api.data.filter.FilterNode
import com.galrotra.onyx.api.data.filter.LayerFilterConfig
import com.galrotra.onyx.api.data.filter.parseFilterNode
import com.galrotra.onyx.api.data.filter.toJson
import com.galrotra.onyx.api.data.layer.LayerNode
import com.galrotra.onyx.api.data.layer.toJson
import com.galrotra.onyx.api.data.source.SourceNode
import com.galrotra.onyx.api.data.source.toJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.maplibre.spatialk.geojson.FeatureCollection
import org.maplibre.spatialk.geojson.GeoJson
import org.maplibre.spatialk.geojson.GeoJsonObject

class Style(val mapId: Int) : IStyle {

    /**
     * Re-queried on each read; each raw id string is wrapped into a SourceId.
     */
    override val sourceIds: List<SourceId> get() =
        OnyxApi.getSourceIds(mapId).map { SourceId(it) }

    override fun addSource(id: SourceId, sourceJson: String) {
        OnyxApi.addSource(id.value, sourceJson, mapId)
    }

    /**
     * Serializes the node and delegates to the string overload, so both paths reach
     * OnyxApi.addSource the same way.
     */
    override fun addSource(id: SourceId, source: SourceNode) {
        addSource(id, source.toJson())
    }

    override fun hasSource(sourceId: SourceId): Boolean {
        return OnyxApi.hasSource(sourceId.value, mapId)
    }

    override fun removeSource(id: SourceId) {
        OnyxApi.removeSource(id.value, mapId)
    }

    override fun updateSourceData(
        sourceId: SourceId,
        data: FeatureCollection<*, *>,
        dataId: String
    ) {
        val json = GeoJson.jsonFormat
        // Uses the GeoJsonObject base serializer and GeoJson's own Json configuration, then hands
        // the string to the string overload.
        val serialized = json.encodeToString(GeoJsonObject.serializer(), data)
        updateSourceData(sourceId, serialized, dataId)
    }

    override fun updateSourceData(sourceId: SourceId, data: String, dataId: String) {
        // OnyxApi takes mapId first here, unlike the other calls in this class, followed by source
        // id, data id and the JSON.
        OnyxApi.overwriteGeojsonData(mapId, sourceId.value, dataId, data)
    }

    /**
     * Get the zoom level for expanding a GeoJSON cluster to its contents.
     *
     * @param sourceId The ID of the GeoJSON source
     * @param clusterFeature The cluster feature as a JSON string
     * @param callback Receives the zoom level required to expand the cluster
     */
    override fun getGeoJsonClusterExpansionZoom(
        sourceId: SourceId,
        clusterFeature: String,
        callback: (Int) -> Unit
    ) {
        // The callback runs synchronously on the calling thread before this method returns;
        // nothing is deferred.
        val expansionZoom = OnyxApi.getGeoJsonClusterExpansionZoom(sourceId.value, clusterFeature, mapId)
        callback(expansionZoom)
    }

    override fun setTerrain(terrain: Terrain) {
        OnyxApi.setTerrain(Json.encodeToString(terrain), mapId)
    }

    override fun removeTerrain() {
        OnyxApi.removeTerrain(mapId)
    }

    override fun setTerrainExaggeration(exaggeration: Float, durationMS: Float) {
        OnyxApi.setTerrainExaggeration(exaggeration, mapId, durationMS)
    }

    /**
     * Fetched from OnyxApi on every access.
     */
    override val evaluatedTerrainExaggeration: Float
        get() = OnyxApi.getEvaluatedTerrainExaggeration(mapId)

    override fun addImage(id: String, bitmap: Bitmap) {
        // Android returns each pixel as one ARGB Int; passing width as the stride packs rows back
        // to back, width*height entries.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Four bytes per pixel, e.g. a 2x3 bitmap gives 6 pixels and 24 bytes, with pixel i in
        // bytes 4i to 4i+3.
        val bytes = ByteArray(pixels.size * 4)
        for (i in pixels.indices) {
            // For p = 0x80FF0000 the shifts below yield R=0xFF, G=0x00, B=0x00, A=0x80; masking
            // with 0xFF drops the sign bits that shr copies in for pixels with a high alpha byte.
            val p = pixels[i]
            // ARGB to RGBA
            bytes[i * 4] = (p shr 16 and 0xFF).toByte() // R
            bytes[i * 4 + 1] = (p shr 8 and 0xFF).toByte()  // G
            bytes[i * 4 + 2] = (p and 0xFF).toByte()        // B
            bytes[i * 4 + 3] = (p shr 24 and 0xFF).toByte() // A
        }
        // Width and height travel with the flat buffer, since the bytes alone carry no row length.
        OnyxApi.addImage(id, bytes, bitmap.width, bitmap.height, mapId)
    }

    override fun hasImage(id: String): Boolean {
        return OnyxApi.hasImage(id, mapId)
    }

    override fun hasLayer(layerId: LayerId): Boolean {
        return OnyxApi.hasLayer(layerId.value, mapId)
    }

    /**
     * Like sourceIds, rebuilt from OnyxApi on every read.
     */
    override val layerIds: List<LayerId> get() =
        OnyxApi.getLayerIds(mapId).map { LayerId(it) }

    /**
     * This and addLayerAfter take raw JSON and are not overrides; the LayerNode overloads below
     * serialize and call them.
     */
    fun addLayerBefore(layerJson: String, beforeId: LayerId) {
        OnyxApi.addLayerBefore(layerJson, beforeId.value, mapId)
    }

    fun addLayerAfter(layerJson: String, afterId: LayerId) {
        OnyxApi.addLayerAfter(layerJson, afterId.value, mapId)
    }

    override fun addLayerAt(layerJson: String, position: Int) {
        OnyxApi.addLayerAt(layerJson, position, mapId)
    }

    override fun addLayerBefore(layer: LayerNode, beforeId: LayerId) {
        addLayerBefore(layer.toJson(), beforeId)
    }

    override fun addLayerAfter(layer: LayerNode, afterId: LayerId) {
        addLayerAfter(layer.toJson(), afterId)
    }

    override fun removeLayer(layerId: LayerId) {
        OnyxApi.removeLayer(layerId.value, mapId)
    }

    override fun isLayerVisible(layerId: LayerId): Boolean {
        return OnyxApi.isLayerVisible(layerId.value, mapId)
    }

    override fun setLayerVisibility(layerId: LayerId, visibility: LayerVisibility) {
        OnyxApi.setLayerVisibility(layerId.value, visibility, mapId)
    }

    /**
     * Raw-string setter that setLayerFilter ends in.
     */
    fun setFilter(layerId: LayerId, filter: String) {
        OnyxApi.setFilter(layerId.value, filter, mapId)
    }

    fun getFilter(layerId: LayerId): String {
        return OnyxApi.getFilter(layerId.value, mapId)
    }

    /**
     * The raw filter string is passed through parseFilterNode, so the result is null whenever that
     * parser returns no node.
     */
    override fun getLayerFilter(layerId: LayerId): FilterNode? {
        return parseFilterNode(getFilter(layerId))
    }

    override fun setLayerFilter(config: LayerFilterConfig) {
        // A typed filter wins over rawFilter; with both null, the literal "true" is sent as the
        // filter string.
        val filterJson = config.filter?.toJson() ?: config.rawFilter ?: "true"
        setFilter(config.layerId, filterJson)
    }

    /**
     * value is forwarded as given; no serialization happens here.
     */
    override fun setLayoutProperty(layerId: LayerId, property: String, value: String) {
        OnyxApi.setLayoutProperty(layerId.value, property, value, mapId)
    }
}
