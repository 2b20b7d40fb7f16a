/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.layers.generated.FillLayer: a "fill" style layer drawn from a source.
 */
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class FillLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "fill"

    var sourceLayer: String? = null
        private set

    fun sourceLayer(sourceLayer: String) = apply { this.sourceLayer = sourceLayer }

    val filter: Expression?
        get() = properties["filter"] as? Expression

    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    fun fillOpacity(opacity: Double) = apply { setProperty("fill-opacity", opacity) }
    /**
     * Stores the raw colour int, where the SDK sets an rgba colour expression instead.
     */
    fun fillColor(color: Int) = apply { setProperty("fill-color", color) }
    fun fillColor(color: Expression) = apply { setProperty("fill-color", color) }
}
