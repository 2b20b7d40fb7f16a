/*
 * Handles a map tap by finding a rendered land-area feature under the location and, if its
 * geometry really contains the point, loading that land area and reporting it. onLayerClick builds
 * a query box, takes OWNER layer info from the feature query plugin, then queries the plugin's
 * land-area layers. The local lookup runs in the background, and the function returns before it
 * finishes.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryOptions
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.QueryableLayerInfo
import com.galrotra.map.mapbox.queryRenderedFeaturesAsync
import com.galrotra.galrotra.landareas.usecases.contains
import com.galrotra.galrotra.map.plugins.galroTraFeatureQueryPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class MbLandAreaLayerClickListener(
    private val plugin: MbLandAreaPlugin,
    private val listener: (point: ONXPoint, landArea: LandArea, layerInfo: QueryableLayerInfo?) -> Unit,
) : InteractionComponent.GraphicsLayerClickListener {
    override suspend fun onLayerClick(location: ONXPoint): Boolean {
        val featureQueryBox = plugin.projection.featureQueryBoxFromLocation(location)
        val queryableLayers = plugin.mapView.galroTraFeatureQueryPlugin.queryRenderedFeatures(location)
        // Only the first OWNER-category layer is kept; it is null when none matches.
        val layerInfo = queryableLayers.layerInfoList.firstOrNull { it.category == LayerCategory.OWNER }

        val landAreas: List<QueriedFeature>? = plugin.mapView.queryRenderedFeaturesAsync(
            featureQueryBox,
            RenderedQueryOptions(plugin.layerNameList, null),
        )

        // Only the first hit is checked, and a null or empty result counts as a miss.
        val landAreaFeature = landAreas?.firstOrNull()

        // Features from the box query may not cover the exact point, so the geometry is tested
        // against the point itself.
        return if (landAreaFeature != null && landAreaFeature.feature.geometry().contains(location.toPoint())) {
            val id = landAreaFeature.feature.getStringProperty("uuid") ?: return false
            // True is returned right away, even if the lookup later finds nothing, in which case
            // no highlight or callback happens.
            plugin.mapView.viewScope.launch(Dispatchers.Default) {
                val landArea = plugin.landAreasRepository.fetchLandAreaLocally(id).firstOrNull()
                landArea?.let {
                    // The highlight uses the loaded area's ulid, not the feature's uuid.
                    withContext(Dispatchers.Main) {
                        plugin.addHighlight(landArea.ulid)
                        listener(location, landArea, layerInfo)
                    }
                }
            }
            return true
        } else {
            false
        }
    }
}
