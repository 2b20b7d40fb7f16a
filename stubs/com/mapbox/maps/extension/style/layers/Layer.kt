/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.layers.Layer: a style layer; its properties are kept by name (e.g. "text-size"), as the style would hold them.
 */
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String) {
    /** The layer type in the style, e.g. "symbol". */
    abstract fun getType(): String

    val properties: MutableMap<String, Any?> = mutableMapOf()

    fun setProperty(name: String, value: Any?) {
        properties[name] = value
    }

    val visibility: Visibility?
        get() = properties["visibility"] as? Visibility

    fun visibility(visibility: Visibility) = apply { setProperty("visibility", visibility) }

    var minZoom: Double? = null
    var maxZoom: Double? = null

    fun minZoom(minZoom: Double) = apply { this.minZoom = minZoom }
    fun maxZoom(maxZoom: Double) = apply { this.maxZoom = maxZoom }
}
