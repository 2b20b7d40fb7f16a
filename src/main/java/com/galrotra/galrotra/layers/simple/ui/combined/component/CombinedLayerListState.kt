package com.galrotra.galrotra.layers.simple.ui.combined.component

import com.galrotra.galrotra.layers.simple.ui.combined.model.CombinedLayerListItemState

/** One section of layers in a layer sheet, in its order. */
data class CombinedLayerListState(
    val layers: List<CombinedLayerListItemState>,
)
