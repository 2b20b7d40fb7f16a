package com.galrotra.backcountry.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.MapPlugin

/**
 * Queries the Mountain Project climb layers: the climb nodes at a point, or one climb feature by
 * its Mountain Project id.
 */
interface ClimbFeatureQueryPlugin : MapPlugin {
    suspend fun queryClimbNodes(onxPoint: ONXPoint): List<RequestedFeature>
    suspend fun queryClimbFeatureById(mpId: String): RequestedFeature?
}
