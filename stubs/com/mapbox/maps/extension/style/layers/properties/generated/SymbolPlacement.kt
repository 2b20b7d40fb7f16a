/*
 * Stand-in for the Mapbox Maps SDK v10 enum com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement: where symbols are placed along their geometry.
 */
package com.mapbox.maps.extension.style.layers.properties.generated

enum class SymbolPlacement(val value: String) {
    POINT("point"),
    LINE("line"),
    LINE_CENTER("line-center"),
}
