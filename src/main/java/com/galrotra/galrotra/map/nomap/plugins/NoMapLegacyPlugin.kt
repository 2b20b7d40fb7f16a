/*
 * Implements LegacyLayerPlugin for the map-less view. Adding, updating, removing and loading
 * layers all do nothing, and loadLayers never invokes its callback.
 */
package com.galrotra.galrotra.map.nomap.plugins

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.map.LegacyLayerPlugin

class NoMapLegacyPlugin : LegacyLayerPlugin {
    override fun onAddToMap() {
        super.onAddToMap()
    }

    override fun addOrUpdateLayersFrom(layers: MyLayersCollectionLayerPair) {}

    override fun removeLayersFrom(layers: MyLayersCollectionLayerPair) {}

    override fun loadLayers(callback: (() -> Unit)?) {}
}
