package com.galrotra.onyx.api.data.layer

/** Style-spec layer type; [jsonValue] is the style-spec string. */
enum class LayerType(val jsonValue: String) {
    FILL("fill"),
    LINE("line"),
    SYMBOL("symbol"),
    CIRCLE("circle"),
    RASTER("raster"),
    BACKGROUND("background"),
}
