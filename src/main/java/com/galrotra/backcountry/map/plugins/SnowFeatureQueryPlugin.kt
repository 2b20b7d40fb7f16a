package com.galrotra.backcountry.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.MapPlugin

interface SnowFeatureQueryPlugin : MapPlugin {
    suspend fun querySnotel(onxPoint: ONXPoint): List<RequestedFeature>
    suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature>
    /**
     * The area lookup yields at most one feature, unlike the list-returning queries.
     */
    suspend fun querySnowAreaById(id: String, sourceLayerPrefix: String): RequestedFeature?
}

/** The map's snow feature query plugin (snotel stations, snow regions and zones, guidebook routes). */
fun OnxMap.getSnowFeatureQueryPlugin(): SnowFeatureQueryPlugin = getMapPlugin(SnowFeatureQueryPlugin::class)
