package com.galrotra.onyx.api.data.layer

/** Style-spec layout visibility; [jsonValue] is the style-spec string. */
enum class Visibility(val jsonValue: String) {
    VISIBLE("visible"),
    NONE("none"),
}
