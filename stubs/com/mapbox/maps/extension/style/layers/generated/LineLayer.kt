/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.layers.generated.LineLayer: a "line" style layer drawn from a source.
 */
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class LineLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "line"

    var sourceLayer: String? = null
        private set

    fun sourceLayer(sourceLayer: String) = apply { this.sourceLayer = sourceLayer }

    val filter: Expression?
        get() = properties["filter"] as? Expression

    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    fun lineWidth(width: Double) = apply { setProperty("line-width", width) }
    fun lineWidth(width: Expression) = apply { setProperty("line-width", width) }
    /**
     * Stores the raw colour int, where the SDK sets an rgba colour expression instead.
     */
    fun lineColor(color: Int) = apply { setProperty("line-color", color) }
    fun lineColor(color: String) = apply { setProperty("line-color", color) }
    fun lineColor(color: Expression) = apply { setProperty("line-color", color) }
    fun lineJoin(join: com.mapbox.maps.extension.style.layers.properties.generated.LineJoin) = apply { setProperty("line-join", join) }
    fun lineCap(cap: com.mapbox.maps.extension.style.layers.properties.generated.LineCap) = apply { setProperty("line-cap", cap) }
    fun lineDasharray(dashes: List<Double>) = apply { setProperty("line-dasharray", dashes) }
}
