package com.galrotra.map.utils

/**
 * How the layers of a layer group may be turned on: all together, one at a time, or any number.
 */
enum class LayerGroupType {
    SHOW_ALL,
    SHOW_ONE,
    SHOW_MANY,
}
