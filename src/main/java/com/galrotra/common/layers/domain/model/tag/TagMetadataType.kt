package com.galrotra.common.layers.domain.model.tag

/** The kinds of layer collections in a tag's metadata, with the type string the layer management service stores. */
enum class TagMetadataType(val type: String) {
    TYPE_STATE("state"),
    TYPE_OTHER("other"),
}
