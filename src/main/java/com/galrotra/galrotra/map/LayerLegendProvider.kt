/*
 * Keeps a shared list of layer pairs for the legend and refreshes it in the background whenever
 * update is called. The drawablePairs holder comes through the delegated observer implementation,
 * and this object writes to it.
 */
package com.galrotra.galrotra.map

import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.layercontainer.LayerContainerObserver
import com.galrotra.galrotra.layers.layercontainer.LayerContainerObserverImpl
import com.galrotra.galrotra.layers.layercontainer.LayerContainerUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LayerLegendProvider : LayerContainerObserver by LayerContainerObserverImpl(), LayerContainerUpdater {

    override fun update() {
        loadDrawablePairs()
    }

    fun loadDrawablePairs() {
        // Runs on the IO dispatcher in the app-wide scope, so the call returns at once and the
        // list is set later; overlapping calls can finish in any order.
        appCoroutineScope.launch(Dispatchers.IO) {
            // Drops pairs without a layer group, then keeps those whose group is user controllable
            // or whose group code is private_land.
            drawablePairs.value = MyLayersCollectionLayerPair.getMyLayersCollectionLayerPairs()
                .filter { it.layerGroup != null }
                .filter { it.layerGroup?.isUserControllable ?: false || it.layerGroupUniqueCode == "private_land" }
        }
    }
}
