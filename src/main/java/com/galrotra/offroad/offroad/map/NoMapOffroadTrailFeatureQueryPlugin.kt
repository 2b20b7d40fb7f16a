/*
 * Supplies a trail query plugin that finds no rendered trails: each call returns an empty list and
 * ignores its arguments.
 */
package com.galrotra.offroad.offroad.map

import com.mapbox.geojson.Feature
import com.galrotra.offroad.map.OffroadTrailFeatureQueryPlugin

class NoMapOffroadTrailFeatureQueryPlugin : OffroadTrailFeatureQueryPlugin {
    override suspend fun getRenderedOffroadTrails(
        limit: Int,
        fullScreenOnly: Boolean,
        layerId: String
    ): List<Feature> = emptyList()
}
