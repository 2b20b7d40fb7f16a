/*
 * Trail queries return no data here: getRenderedTrails never calls its listener, and
 * queryVisibleTrailsById always returns null.
 */
package com.galrotra.backcountry.map.plugins

import com.mapbox.geojson.Feature
import com.galrotra.map.featurequery.RequestedFeature

class OnyxTrailsFeatureQueryPlugin : TrailsFeatureQueryPlugin {
    override fun getRenderedTrails(
        limit: Int,
        fullScreenOnly: Boolean,
        activities: List<String>,
        listener: (List<Feature>) -> Unit,
    ) {
    }

    override suspend fun queryVisibleTrailsById(id: String): List<RequestedFeature>? = null
}
