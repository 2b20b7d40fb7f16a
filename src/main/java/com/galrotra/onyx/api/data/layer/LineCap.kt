package com.galrotra.onyx.api.data.layer

/** Style-spec line-cap; [jsonValue] is the style-spec string. */
enum class LineCap(val jsonValue: String) {
    BUTT("butt"),
    ROUND("round"),
    SQUARE("square"),
}
