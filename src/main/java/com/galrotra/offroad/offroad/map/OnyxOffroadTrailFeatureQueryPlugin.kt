/*
 * Implements the trail query plugin by constructing an OnyxStub and then returning an empty list,
 * whatever limit, full-screen flag or layer id is given.
 */
package com.galrotra.offroad.offroad.map

import com.mapbox.geojson.Feature
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.offroad.map.OffroadTrailFeatureQueryPlugin

class OnyxOffroadTrailFeatureQueryPlugin : OffroadTrailFeatureQueryPlugin {
    override suspend fun getRenderedOffroadTrails(
        limit: Int,
        fullScreenOnly: Boolean,
        layerId: String
    ): List<Feature> {
        OnyxStub()
        return emptyList()
    }
}
