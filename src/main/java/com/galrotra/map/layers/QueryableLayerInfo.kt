package com.galrotra.map.layers

/**
 * Information about a map layer found by a feature query at a point.
 */
interface QueryableLayerInfo {
    val category: LayerCategory?
}
