package com.galrotra.offroute

import com.galrotra.offroute.domain.model.DirectionVerticalType
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteRouteActivity
import com.galrotra.offroute.domain.model.OffrouteWaypoint

/**
 * Builds routes through the offroute backend, falling back to the on-device routing engine when
 * allowed.
 */
interface OffrouteService {
    /**
     * Snaps [points] (at least two) onto a route for [activity].
     *
     * @throws IllegalArgumentException with fewer than two points
     * @throws SnappingException when the engine cannot snap the points
     * @throws OffrouteException when no route could be made
     */
    suspend fun snapPointsToRoute(
        points: List<OffrouteWaypoint>,
        excludeSteps: Boolean = false,
        activity: OffrouteRouteActivity? = null,
        freeUnsnappedWaypoints: Boolean = false,
        allowOfflineEngine: Boolean = true,
        directionVerticalType: DirectionVerticalType = DirectionVerticalType.Hunt,
    ): OffrouteRoute

    /**
     * Turns an existing line, given either as an encoded [polyLine] or as [geoJson] (exactly one),
     * into a route with directions.
     */
    suspend fun convertGeometryToRoute(
        polyLine: String?,
        geoJson: String?,
        excludeSteps: Boolean,
        activityType: OffrouteRouteActivity?,
        allowOfflineEngine: Boolean,
        reverseDirections: Boolean,
    ): OffrouteRoute
}
