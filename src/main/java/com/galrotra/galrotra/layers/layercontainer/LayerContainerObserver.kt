package com.galrotra.galrotra.layers.layercontainer

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import kotlinx.coroutines.flow.MutableStateFlow

/** Shares the legacy layer library's layer pairs that may carry a legend. */
interface LayerContainerObserver {
    val drawablePairs: MutableStateFlow<List<MyLayersCollectionLayerPair>?>
}
