package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbProjectionComponent
import com.galrotra.map.mapbox.queryRenderedFeaturesAsync
import com.mapbox.maps.RenderedQueryOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A tap on one of [layerIds] (the saved lines' or areas' layers) hands the tapped markup's uuid to [listener] and is
 * taken; a tap beside them is left to the other listeners.
 */
class MbMarkupLayerClickListener(
    private val mapView: ONXMapboxView,
    private val layerIds: List<String>,
    private val listener: (point: ONXPoint, id: String) -> Unit,
) : InteractionComponent.GraphicsLayerClickListener {
    override suspend fun onLayerClick(location: ONXPoint): Boolean {
        val box = (mapView.projection as MbProjectionComponent).featureQueryBoxFromLocation(location)
        val uuid = mapView.queryRenderedFeaturesAsync(box, RenderedQueryOptions(layerIds, null))
            ?.firstNotNullOfOrNull { it.feature.getStringProperty("uuid") } ?: return false
        withContext(Dispatchers.Main) { listener(location, uuid) }
        return true
    }
}
