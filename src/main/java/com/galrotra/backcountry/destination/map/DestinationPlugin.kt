/*
 * Declares the map operations for destinations and routes: looking up a destination's map feature,
 * marking and unmarking a destination as selected or targeted, marking a route as targeted, and
 * moving the camera to a point.
 */
package com.galrotra.backcountry.destination.map

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.MapPlugin

interface DestinationPlugin : MapPlugin {
    suspend fun fetchDestinationById(id: String, featureType: BackcountryMapFeature): RequestedFeature?

    suspend fun selectDestination(id: String, featureType: BackcountryMapFeature)

    fun clearSelectedDestination()

    suspend fun targetDestination(id: String, featureType: BackcountryMapFeature)

    fun clearTargetedDestination()

    suspend fun targetRoute(routeId: String)

    fun clearTargetedRoute()

    fun panCameraToDestination(point: ONXPoint, onCompletion: (() -> Unit)? = null)
}
