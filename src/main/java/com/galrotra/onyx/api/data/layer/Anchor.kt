package com.galrotra.onyx.api.data.layer

/** Style-spec icon-anchor; [jsonValue] is the style-spec string. */
enum class Anchor(val jsonValue: String) {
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
