package com.galrotra.onyx.api.data.layer

/** Style-spec line-join; [jsonValue] is the style-spec string. */
enum class LineJoin(val jsonValue: String) {
    BEVEL("bevel"),
    ROUND("round"),
    MITER("miter"),
}
