/*
 * Stand-in for the Mapbox Maps SDK v10 enum com.mapbox.maps.extension.style.layers.properties.generated.Visibility: whether a layer is drawn.
 */
package com.mapbox.maps.extension.style.layers.properties.generated

enum class Visibility(val value: String) {
    VISIBLE("visible"),
    NONE("none"),
}
