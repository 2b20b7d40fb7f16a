package com.galrotra.hunt.leafoff.map

import com.galrotra.map.plugins.MapPlugin

/** Shows or hides the leaf-off aerial imagery layers on a map. */
interface LeafOffPlugin : MapPlugin {
    suspend fun setLeafOffLayerVisibility(isVisible: Boolean)
}
