package com.galrotra.backcountry.common.domain

import com.galrotra.map.featurequery.RequestedFeature

/**
 * Routes queried tile features to Backcountry content flows.
 */
interface BackcountryContentFlowRouter {
    /**
     * Suspending, and the Boolean result covers the whole feature list.
     */
    suspend fun launchFromTileFeatures(features: List<RequestedFeature>): Boolean
}
