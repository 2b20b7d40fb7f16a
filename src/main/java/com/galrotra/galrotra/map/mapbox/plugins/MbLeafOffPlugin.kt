/*
 * Shows or hides the aerial leaf-off layers in the current Mapbox style when asked through
 * LeafOffPlugin. When the layer management service flag on the client is set, the toggle does
 * nothing.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.galrotra.hunt.leafoff.map.LeafOffPlugin
import com.galrotra.map.mapbox.ONXMapboxView
import galrotra.layermanagementservice.api.LmsClient

class MbLeafOffPlugin(
    private val mapView: ONXMapboxView,
    private val lmsClient: LmsClient
) : LeafOffPlugin {

    override fun onAddToMap() {
        super.onAddToMap()
    }

    companion object {
        /**
         * The three layer IDs that are toggled together. Any ID the style does not contain is
         * skipped at the getLayer call below.
         */
        val LEAF_OFF_LAYER_IDS = listOf(
            "aerial_leaf_off$",
            "aerial_leaf_off\$text",
            "aerial_leaf_off\$color_fill",
        )
    }

    override suspend fun setLeafOffLayerVisibility(isVisible: Boolean) {
        // Skipped when the Layer Management Service is in use
        if (lmsClient.isUseLayerManagementService) return

        val style = mapView.safeStyleAsync()
        LEAF_OFF_LAYER_IDS.forEach {
            // getLayer returns null for an absent layer, so a partly loaded style changes only the
            // layers it has.
            style.getLayer(it)?.visibility(if (isVisible) Visibility.VISIBLE else Visibility.NONE)
        }
    }
}
