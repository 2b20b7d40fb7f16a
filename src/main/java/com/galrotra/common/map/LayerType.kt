package com.galrotra.common.map

/**
 * How a layer's map service serves it. [UNKNOWN] stands for a type not read yet (or not known).
 */
enum class LayerType {
    DYNAMIC,
    UNKNOWN,
}
