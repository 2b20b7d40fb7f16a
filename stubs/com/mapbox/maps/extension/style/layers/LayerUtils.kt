/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.extension.style.layers.LayerUtils: adding and finding layers of a style (file-level extension functions).
 */
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

/** Adds on top of every other layer. */
fun Style.addLayer(layer: Layer) = addStyleLayer(layer, null, null)

/** Adds right above [above] (on top when null); a missing [above] layer throws MapboxStyleException. */
fun Style.addLayerAbove(layer: Layer, above: String?) = addStyleLayer(layer, above, null)

/** Adds right below [below] (on top when null); a missing [below] layer throws MapboxStyleException. */
fun Style.addLayerBelow(layer: Layer, below: String?) = addStyleLayer(layer, null, below)

fun Style.getLayer(layerId: String): Layer? = getStyleLayer(layerId)

inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = getLayer(layerId) as? T
