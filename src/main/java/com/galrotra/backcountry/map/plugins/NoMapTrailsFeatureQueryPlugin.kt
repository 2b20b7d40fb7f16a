/*
 * Answers trail queries with no map behind them. The id lookup returns null rather than an empty
 * list.
 */
package com.galrotra.backcountry.map.plugins

import com.mapbox.geojson.Feature
import com.galrotra.map.featurequery.RequestedFeature

class NoMapTrailsFeatureQueryPlugin : TrailsFeatureQueryPlugin {
    override suspend fun queryVisibleTrailsById(id: String): List<RequestedFeature>? = null

    /**
     * Never calls listener, so a caller waiting on it receives nothing.
     */
    override fun getRenderedTrails(
        limit: Int,
        fullScreenOnly: Boolean,
        activities: List<String>,
        listener: (List<Feature>) -> Unit,
    ) {
        // no-op
    }
}
