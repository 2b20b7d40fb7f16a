/*
 * Answers every climb query with nothing: node queries always return an empty list and ID lookups
 * always return null.
 */
package com.galrotra.backcountry.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature

class OnyxClimbFeatureQueryPlugin : ClimbFeatureQueryPlugin {
    override suspend fun queryClimbNodes(onxPoint: ONXPoint): List<RequestedFeature> = emptyList()

    override suspend fun queryClimbFeatureById(mpId: String): RequestedFeature? = null
}
