package com.galrotra.hunt.layers.ui.search.state

/** A layer the hunt layer search can find, with the collection and layer group it belongs to. */
data class LayerSearchItemState(
    val layerId: String,
    val parentId: String?,
    val parentName: String?,
    val layerName: String,
    val layerGroupName: String?,
    val layerGroupId: String?,
    val layerThumbnailUrl: String,
)
