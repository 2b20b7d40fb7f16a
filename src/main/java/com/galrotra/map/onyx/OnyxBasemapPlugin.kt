/*
 * Shows a chosen basemap by switching Onyx layer visibility, unless the LMS client reports that
 * the layer management service is in use, in which case it only logs and returns. The show and
 * hide id lists come from a suspend function, so the work runs in a coroutine on the view's scope.
 */
package com.galrotra.map.onyx

import com.galrotra.core.log.Log
import com.galrotra.map.BasemapInfo
import com.galrotra.galrotra.map.plugins.BasemapPlugin
import com.galrotra.onyx.LayerVisibility
import com.galrotra.onyx.api.data.LayerId

import kotlinx.coroutines.launch

import galrotra.layermanagementservice.api.LmsClient

class OnyxBasemapPlugin(
    private val mapView: OnxOnyxView,
    private val lmsClient: LmsClient,
    private val getBasemapLayerIds: suspend (BasemapInfo) -> Pair<List<String>, List<String>>,
) : BasemapPlugin {
    override fun showBasemap(basemapInfo: BasemapInfo) {
        if (lmsClient.isUseLayerManagementService) {
            Log.d("Using LMS for basemap", tag = "onyx")
            return
        }
        Log.d("Showing basemap: $basemapInfo", tag = "onyx")
        // hides the layers of other basemaps, then shows the layers of the selected one
        mapView.viewScope.launch {
            val (showIds, hideIds) = getBasemapLayerIds(basemapInfo)
            // Hiding runs before showing, so an id present in both lists ends up visible.
            hideIds.forEach {
                mapView.map.style.setLayerVisibility(LayerId(it), LayerVisibility.NONE)
            }
            showIds.forEach {
                mapView.map.style.setLayerVisibility(LayerId(it), LayerVisibility.VISIBLE)
            }
        }
    }
}
