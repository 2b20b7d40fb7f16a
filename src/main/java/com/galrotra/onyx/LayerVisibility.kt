package com.galrotra.onyx

/** Style-spec layout visibility of a layer; [value] is the string the engine takes. */
enum class LayerVisibility(val value: String) {
    VISIBLE("visible"),
    NONE("none"),
}
