/*
 * Stand-in for the Mapbox Maps SDK v10 enum com.mapbox.maps.extension.style.layers.properties.generated.LineCap: how line ends are drawn.
 */
package com.mapbox.maps.extension.style.layers.properties.generated

enum class LineCap(val value: String) {
    BUTT("butt"),
    ROUND("round"),
    SQUARE("square"),
}
