/*
 * Implements DestinationPlugin without a map view: every method does nothing and
 * fetchDestinationById returns null.
 */
package com.galrotra.backcountry.destination.map

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature

/**
 * Suppresses the detekt rule that flags empty function bodies, since empty bodies are the intended
 * behavior here.
 */
@Suppress("EmptyFunctionBlock")
class NoMapDestinationPlugin : DestinationPlugin {
    override fun onAddToMap() {
        super.onAddToMap()
    }

    override suspend fun fetchDestinationById(
        id: String,
        featureType: BackcountryMapFeature
    ): RequestedFeature? {
        // Callers always get null, just as they would when no matching feature is found.
        return null
    }
    override suspend fun selectDestination(id: String, featureType: BackcountryMapFeature) {
    }

    override fun clearSelectedDestination() {
    }

    override suspend fun targetDestination(id: String, featureType: BackcountryMapFeature) {
    }

    override fun clearTargetedDestination() {
    }

    override suspend fun targetRoute(routeId: String) {
    }

    override fun clearTargetedRoute() {
    }

    /**
     * onCompletion is not invoked, so any follow-up passed in never runs.
     */
    override fun panCameraToDestination(
        point: ONXPoint,
        onCompletion: (() -> Unit)?
    ) {
    }
}
