/*
 * Holds the fields a single layer search result needs for display.
 */
package com.galrotra.galrotra.layers.data

data class LayerSearchDisplay(
    var layerId: Int? = null,
    var uniqueCode: String? = null,
    var name: String = "",
    var thumbnailUrl: String? = null,
    var collectionName: String? = null
)
