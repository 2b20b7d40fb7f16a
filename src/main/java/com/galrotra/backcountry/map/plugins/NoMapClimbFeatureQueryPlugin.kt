/*
 * Answers climb feature queries with no map behind them: node queries give an empty list, and id
 * lookups give null.
 */
package com.galrotra.backcountry.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature

class NoMapClimbFeatureQueryPlugin : ClimbFeatureQueryPlugin {
    override suspend fun queryClimbNodes(onxPoint: ONXPoint): List<RequestedFeature> = emptyList()
    override suspend fun queryClimbFeatureById(mpId: String): RequestedFeature? = null
}
