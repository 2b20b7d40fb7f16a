package com.galrotra.galrotra.layers.v2.compose.layersearch

import com.galrotra.galrotra.layers.data.LayerSearchDisplay

/** The layer search's results and the layer pair whose details are to open (null: none). */
data class LayerSearchState(
    val layerSearchDisplays: List<LayerSearchDisplay> = emptyList(),
    val openLayerDetailId: Int? = null,
) {
    fun withLayerSearchDisplays(layerSearchDisplays: List<LayerSearchDisplay>) = copy(layerSearchDisplays = layerSearchDisplays)

    fun withOpenLayerDetailId(openLayerDetailId: Int?) = copy(openLayerDetailId = openLayerDetailId)
}
