package com.galrotra.onyx.api.data.layer

/** Style-spec symbol-placement; [jsonValue] is the style-spec string. */
enum class SymbolPlacement(val jsonValue: String) {
    POINT("point"),
    LINE("line"),
    LINE_CENTER("line-center"),
}
