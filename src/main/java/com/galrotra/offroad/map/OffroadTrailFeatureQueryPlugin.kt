package com.galrotra.offroad.map

import com.mapbox.geojson.Feature
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

/**
 * Suspending query, so callers need a coroutine or suspend function.
 */
interface OffroadTrailFeatureQueryPlugin: MapPlugin {
    suspend fun getRenderedOffroadTrails(limit: Int, fullScreenOnly: Boolean, layerId: String): List<Feature>
}

/**
 * Retrieve a reference to the offroad trail feature queries plugin
 */
val OnxMap.offroadTrailFeatureQueryPlugin: OffroadTrailFeatureQueryPlugin
    get() = getMapPlugin(OffroadTrailFeatureQueryPlugin::class)
