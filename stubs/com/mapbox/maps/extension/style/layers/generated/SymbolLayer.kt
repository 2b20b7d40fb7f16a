/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.layers.generated.SymbolLayer: a "symbol" style layer drawn from a source.
 */
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

/**
 * Setters here only record values in the properties map, with sourceLayer in a field, and nothing
 * reaches a rendered map; the SDK applies a change to a layer already in a style at once.
 */
class SymbolLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "symbol"

    var sourceLayer: String? = null
        private set

    fun sourceLayer(sourceLayer: String) = apply { this.sourceLayer = sourceLayer }

    val filter: Expression?
        get() = properties["filter"] as? Expression

    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    /**
     * Stores the raw colour int, where the SDK sets an rgba colour expression instead.
     */
    fun textColor(color: Int) = apply { setProperty("text-color", color) }
    fun textColor(color: String) = apply { setProperty("text-color", color) }
    fun textSize(size: Double) = apply { setProperty("text-size", size) }
    fun textFont(fonts: List<String>) = apply { setProperty("text-font", fonts) }
    fun textField(text: String) = apply { setProperty("text-field", text) }
    fun textField(text: Expression) = apply { setProperty("text-field", text) }
    fun textJustify(justify: com.mapbox.maps.extension.style.layers.properties.generated.TextJustify) =
        apply { setProperty("text-justify", justify) }
    fun textIgnorePlacement(ignore: Boolean) = apply { setProperty("text-ignore-placement", ignore) }
    fun textAllowOverlap(allow: Boolean) = apply { setProperty("text-allow-overlap", allow) }
    fun symbolAvoidEdges(avoid: Boolean) = apply { setProperty("symbol-avoid-edges", avoid) }
    fun symbolPlacement(placement: com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement) =
        apply { setProperty("symbol-placement", placement) }
    fun textColor(color: Expression) = apply { setProperty("text-color", color) }
    fun textAnchor(anchor: Expression) = apply { setProperty("text-anchor", anchor) }
    fun textAnchor(anchor: com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor) = apply { setProperty("text-anchor", anchor.value) }
    fun textHaloBlur(blur: Double) = apply { setProperty("text-halo-blur", blur) }
    fun textRotate(degrees: Double) = apply { setProperty("text-rotate", degrees) }
    fun textPadding(padding: Double) = apply { setProperty("text-padding", padding) }
    fun textOffset(offset: List<Double>) = apply { setProperty("text-offset", offset) }
    fun textHaloColor(color: String) = apply { setProperty("text-halo-color", color) }
    fun textHaloColor(color: Expression) = apply { setProperty("text-halo-color", color) }
    fun textHaloWidth(width: Double) = apply { setProperty("text-halo-width", width) }
    fun textOptional(optional: Boolean) = apply { setProperty("text-optional", optional) }
    fun iconImage(image: String) = apply { setProperty("icon-image", image) }
    fun iconImage(image: Expression) = apply { setProperty("icon-image", image) }
    fun iconAllowOverlap(allow: Boolean) = apply { setProperty("icon-allow-overlap", allow) }
    fun iconIgnorePlacement(ignore: Boolean) = apply { setProperty("icon-ignore-placement", ignore) }
    fun iconOffset(offset: List<Double>) = apply { setProperty("icon-offset", offset) }
    fun iconOffset(offset: Expression) = apply { setProperty("icon-offset", offset) }
    fun iconPadding(padding: Double) = apply { setProperty("icon-padding", padding) }
    fun iconAnchor(anchor: com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor) = apply { setProperty("icon-anchor", anchor.value) }
    fun iconSize(size: Double) = apply { setProperty("icon-size", size) }
    fun iconSize(size: Expression) = apply { setProperty("icon-size", size) }
    fun symbolSortKey(key: Expression) = apply { setProperty("symbol-sort-key", key) }
}
