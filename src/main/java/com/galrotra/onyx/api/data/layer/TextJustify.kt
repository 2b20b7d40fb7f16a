package com.galrotra.onyx.api.data.layer

/** Style-spec text-justify; [jsonValue] is the style-spec string. */
enum class TextJustify(val jsonValue: String) {
    AUTO("auto"),
    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
}
