package com.galrotra.map

/**
 * The kind of a layer added to the map style at run time.
 */
enum class RuntimeLayerType {
    LINE,
    FILL,
    SYMBOL,
    CIRCLE,
    BACKGROUND,
    RASTER,
}
