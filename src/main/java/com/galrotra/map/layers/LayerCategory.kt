package com.galrotra.map.layers

/**
 * What a queried map layer describes, where the feature query treats it specially.
 */
enum class LayerCategory {
    OWNER,
    HUNT_UNIT,
    TRAIL,
}
