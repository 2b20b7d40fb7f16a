/*
 * Declares a map plugin that queries features at a point or finds one point of interest by id, and
 * lets callers fetch it from an OnxMap's plugin registry.
 */
package com.galrotra.backcountry.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.MapPlugin

interface BackcountryFeatureQueryPlugin : MapPlugin {
    suspend fun queryFeaturesAtPoint(onxPoint: ONXPoint): List<RequestedFeature>
    suspend fun queryPoiById(id: String, typeFilter: (RequestedFeature) -> Boolean): RequestedFeature?
}

/**
 * Throws if the map has no BackcountryFeatureQueryPlugin registered.
 */
val OnxMap.backcountryFeatureQueryPlugin: BackcountryFeatureQueryPlugin
    get() = getMapPlugin(BackcountryFeatureQueryPlugin::class)
