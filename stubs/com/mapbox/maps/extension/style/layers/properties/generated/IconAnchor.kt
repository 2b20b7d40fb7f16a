/*
 * Stand-in for the Mapbox Maps SDK v10 enum com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor: which part of a symbol's icon sits at its position.
 */
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor(val value: String) {
    CENTER("center"),
    LEFT("left"),
    RIGHT("right"),
    TOP("top"),
    BOTTOM("bottom"),
    TOP_LEFT("top-left"),
    TOP_RIGHT("top-right"),
    BOTTOM_LEFT("bottom-left"),
    BOTTOM_RIGHT("bottom-right"),
}
