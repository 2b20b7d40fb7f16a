/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.layers.generated.CircleLayer: a "circle" style layer drawn from a source.
 */
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class CircleLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "circle"

    var sourceLayer: String? = null
        private set

    fun sourceLayer(sourceLayer: String) = apply { this.sourceLayer = sourceLayer }

    val filter: Expression?
        get() = properties["filter"] as? Expression

    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    /**
     * The colour int is stored as it is, where the SDK turns it into an rgba colour expression
     * before setting it.
     */
    fun circleColor(color: Int) = apply { setProperty("circle-color", color) }
    fun circleColor(color: Expression) = apply { setProperty("circle-color", color) }
    fun circleRadius(radius: Double) = apply { setProperty("circle-radius", radius) }
    fun circleRadius(radius: Expression) = apply { setProperty("circle-radius", radius) }
    fun circleStrokeWidth(width: Double) = apply { setProperty("circle-stroke-width", width) }
    fun circleStrokeColor(color: Int) = apply { setProperty("circle-stroke-color", color) }
    fun circleStrokeColor(color: String) = apply { setProperty("circle-stroke-color", color) }
}
