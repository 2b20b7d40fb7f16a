package com.galrotra.common.layers.domain.model.tag

/**
 * The kinds of layer tags, with the type string the layer management service stores for each.
 */
enum class TagType(val type: String) {
    BASEMAP("basemap"),
    COLLECTION("collection"),
    LAYERGROUP("layer_group"),
}
