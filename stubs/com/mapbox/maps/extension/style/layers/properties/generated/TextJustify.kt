/*
 * Stand-in for the Mapbox Maps SDK v10 enum com.mapbox.maps.extension.style.layers.properties.generated.TextJustify: text alignment of a symbol label.
 */
package com.mapbox.maps.extension.style.layers.properties.generated

enum class TextJustify(val value: String) {
    AUTO("auto"),
    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
}
