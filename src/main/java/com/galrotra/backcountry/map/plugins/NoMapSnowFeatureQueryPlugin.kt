/*
 * Answers snow feature queries with no map behind them: querySnotel and guidebook route queries
 * return empty lists, and snow area lookups return null whatever the prefix.
 */
package com.galrotra.backcountry.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature

class NoMapSnowFeatureQueryPlugin : SnowFeatureQueryPlugin {
    override suspend fun querySnotel(onxPoint: ONXPoint): List<RequestedFeature> = emptyList()
    override suspend fun querySnowAreaById(id: String, sourceLayerPrefix: String): RequestedFeature? = null
    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> = emptyList()
}
