/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.Style: a loaded map style: its layers in drawing order (bottom first), its sources and its terrain; nothing is drawn.
 * Layers and sources given as style JSON (a [Value]) become the stand-in's typed layers and sources, their layout and paint properties kept by name.
 */
package com.mapbox.maps

import com.google.gson.Gson
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.VectorSource
import com.mapbox.maps.extension.style.terrain.generated.Terrain

class Style(val styleUri: String) {
    private val layers = mutableListOf<Layer>()
    private val sources = linkedMapOf<String, Source>()
    private val images = mutableMapOf<String, android.graphics.Bitmap>()

    var terrain: Terrain? = null

    val isValid: Boolean get() = true

    /** The same as [isValid], in the SDK's call form. */
    @JvmName("isValidStyle")
    fun isValid(): Boolean = isValid
    val isStyleLoaded: Boolean get() = true

    val styleLayers: List<StyleObjectInfo>
        get() = layers.map { StyleObjectInfo(it.layerId, it.getType()) }

    val styleSources: List<StyleObjectInfo>
        get() = sources.values.map { StyleObjectInfo(it.sourceId, it.getType()) }

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    /**
     * Adds [layer] right above [above] or right below [below], else on top. A layer id already
     * present or a missing anchor layer fails, as in the SDK.
     */
    fun addStyleLayer(layer: Layer, above: String?, below: String?) {
        if (styleLayerExists(layer.layerId)) throw MapboxStyleException("Layer ${layer.layerId} already exists")
        val anchor = above ?: below
        val anchorIndex = anchor?.let { id -> layers.indexOfFirst { it.layerId == id } }
        when {
            anchorIndex == null -> layers.add(layer)
            anchorIndex < 0 -> throw MapboxStyleException("Layer $anchor not found")
            above != null -> layers.add(anchorIndex + 1, layer)
            else -> layers.add(anchorIndex, layer)
        }
    }

    /**
     * Adds the layer its style JSON describes (id, type, source, source-layer, minzoom, maxzoom, layout, paint, filter)
     * at [layerPosition] (on top when null); types other than line, fill, symbol, circle and raster are refused.
     */
    fun addStyleLayer(properties: Value, layerPosition: LayerPosition?): Expected<String, None> {
        val spec = plain(properties) as? Map<*, *> ?: return Expected.ofError("layer properties must be an object")
        val id = spec["id"] as? String ?: return Expected.ofError("layer id missing")
        val source = spec["source"] as? String ?: ""
        val sourceLayerId = spec["source-layer"] as? String
        val layer = when (spec["type"]) {
            "line" -> LineLayer(id, source).apply { sourceLayerId?.let { sourceLayer(it) } }
            "fill" -> FillLayer(id, source).apply { sourceLayerId?.let { sourceLayer(it) } }
            "symbol" -> SymbolLayer(id, source).apply { sourceLayerId?.let { sourceLayer(it) } }
            "circle" -> CircleLayer(id, source).apply { sourceLayerId?.let { sourceLayer(it) } }
            "raster" -> RasterLayer(id, source)
            else -> return Expected.ofError("layer type ${spec["type"]} is not supported")
        }
        (spec["minzoom"] as? Number)?.let { layer.minZoom(it.toDouble()) }
        (spec["maxzoom"] as? Number)?.let { layer.maxZoom(it.toDouble()) }
        listOf("layout", "paint").forEach { group ->
            (spec[group] as? Map<*, *>)?.forEach { (name, value) ->
                layer.setProperty(name as String, if (name == "visibility") Visibility.entries.firstOrNull { it.value == value } else value)
            }
        }
        spec["filter"]?.let { layer.setProperty("filter", Expression.fromRaw(Gson().toJson(it))) }
        return try {
            val at = layerPosition?.at
            if (at != null && layerPosition?.above == null && layerPosition?.below == null) {
                if (styleLayerExists(id)) throw MapboxStyleException("Layer $id already exists")
                layers.add(at.coerceIn(0, layers.size), layer)
            } else {
                addStyleLayer(layer, layerPosition?.above, layerPosition?.below)
            }
            Expected.ofValue(None.getInstance())
        } catch (e: MapboxStyleException) {
            Expected.ofError(e.message ?: "layer not added")
        }
    }

    /** Adds the source its style JSON describes (type geojson with data, raster or vector with tiles or url). */
    fun addStyleSource(sourceId: String, properties: Value): Expected<String, None> {
        val spec = plain(properties) as? Map<*, *> ?: return Expected.ofError("source properties must be an object")
        if (styleSourceExists(sourceId)) return Expected.ofError("Source $sourceId already exists")
        val tileUrls = (spec["tiles"] as? List<*>)?.map { it as String }
        val tileJsonUrl = spec["url"] as? String
        sources[sourceId] = when (spec["type"]) {
            "geojson" -> GeoJsonSource.Builder(sourceId).apply { spec["data"]?.let { data(it as? String ?: Gson().toJson(it)) } }.build()
            "raster" -> RasterSource.Builder(sourceId).apply { tileUrls?.let { tiles(it) } }.build()
            "vector" -> VectorSource.Builder(sourceId).apply { tileUrls?.let { tiles(it) }; tileJsonUrl?.let { url(it) } }.build()
            else -> return Expected.ofError("source type ${spec["type"]} is not supported")
        }
        return Expected.ofValue(None.getInstance())
    }

    /** The plain contents of [value]: maps, lists, strings, numbers, booleans and null. */
    private fun plain(value: Value?): Any? = when (val contents = value?.contents) {
        is Map<*, *> -> contents.mapValues { plain(it.value as? Value) }
        is List<*> -> contents.map { plain(it as? Value) }
        else -> contents
    }

    fun getStyleLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

    fun removeStyleLayer(layerId: String): Boolean = layers.removeAll { it.layerId == layerId }

    fun addStyleSource(source: Source) {
        if (styleSourceExists(source.sourceId)) throw MapboxStyleException("Source ${source.sourceId} already exists")
        sources[source.sourceId] = source
    }

    fun getStyleSource(sourceId: String): Source? = sources[sourceId]

    fun removeStyleSource(sourceId: String): Boolean = sources.remove(sourceId) != null

    /** Adds or replaces the image layers name as [imageId] (e.g. in icon-image). */
    fun addImage(imageId: String, bitmap: android.graphics.Bitmap) {
        images[imageId] = bitmap
    }

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun getStyleImage(imageId: String): android.graphics.Bitmap? = images[imageId]

    fun removeStyleImage(imageId: String): Boolean = images.remove(imageId) != null
}
