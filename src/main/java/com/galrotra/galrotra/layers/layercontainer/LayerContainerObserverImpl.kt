package com.galrotra.galrotra.layers.layercontainer

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implements the functions needed for access to shared flow of layer pairs
 */
class LayerContainerObserverImpl: ViewModel(), LayerContainerObserver {
    /**
     * Starts as null, so collectors can tell an unset list from an empty one.
     */
    override val drawablePairs: MutableStateFlow<List<MyLayersCollectionLayerPair>?> = MutableStateFlow(null)
}
