/*
 * Declares a map plugin's trail queries: a listener-based fetch of rendered trails and a
 * suspending lookup of visible trails by id.
 */
package com.galrotra.backcountry.map.plugins

import com.mapbox.geojson.Feature
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.MapPlugin

interface TrailsFeatureQueryPlugin : MapPlugin {
    fun getRenderedTrails(
        limit: Int,
        fullScreenOnly: Boolean,
        activities: List<String>,
        listener: (List<Feature>) -> Unit,
    )

    suspend fun queryVisibleTrailsById(id: String): List<RequestedFeature>?
}
