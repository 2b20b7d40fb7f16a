/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.Style: a loaded map style: its layers in drawing order (bottom first), its sources and its terrain; nothing is drawn.
 */
package com.mapbox.maps

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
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
