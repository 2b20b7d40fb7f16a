/*
 * Stand-in for the Mapbox Maps SDK v10 enum com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor: the part of a symbol label placed at its point.
 */
package com.mapbox.maps.extension.style.layers.properties.generated

enum class TextAnchor(val value: String) {
    CENTER("center"),
}
