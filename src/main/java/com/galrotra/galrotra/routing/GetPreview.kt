/*
 * Builds a preview route through the given waypoints. It tries the route repository first when the
 * device is online, and falls back to the offline snapping service only when allowOfflineEngine is
 * true. Only the repository path comes with an elevation profile; an offline result is paired with
 * null. Null is returned when there are fewer than two distinct points, when the repository gives
 * nothing and offline use is not allowed, or when the offline service throws one of the three
 * caught exceptions. Any other exception propagates.
 */
package com.galrotra.galrotra.routing

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.offroute.OffrouteException
import com.galrotra.offroute.SnappingException
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.galrotra.galrotra.routing.domain.mapper.toOffrouteRouteActivity
import com.galrotra.galrotra.routing.domain.mapper.toRoute
import com.galrotra.routing.ActivityType
import com.galrotra.routing.PreviewWaypoint
import com.galrotra.routing.domain.model.Route

suspend fun RouteClientImpl.getPreview(
    previewWaypoints: List<PreviewWaypoint>,
    activity: ActivityType?,
    excludeSteps: Boolean,
    freeUnsnappedWaypoints: Boolean,
    allowOfflineEngine: Boolean
): Pair<Route, ElevationProfile?>? {
    // Duplicates are dropped before the count check, so waypoints at [A, A, A] give one unique
    // point and no route is attempted.
    val uniquePoints = previewWaypoints.map { it.point }.distinct()
    if (uniquePoints.size < 2) {
        return null
    }

    // A null repository result does not return early; control falls through to the offline engine
    // check.
    if (connectivityProvider.online) {
        routeRepository.getPreview(
            dirWaypoints = previewWaypoints.toDirWaypoints(),
            activity = activity,
            excludeSteps = excludeSteps,
            freeUnsnappedWaypoints = freeUnsnappedWaypoints
        )?.let { route ->
            return route to fetchElevationProfileFromServer(route)
        }
    }
    if (!allowOfflineEngine) {
        return null
    }
    try {
        val offrouteRoute: OffrouteRoute = offrouteService.snapPointsToRoute(
            previewWaypoints.map {
                // The waypoint's shouldSnap flag sets its snap radius: 5000 metres when true, zero
                // otherwise.
                OffrouteWaypoint(
                    location = it.point,
                    snapRadius = Distance(
                        if (it.shouldSnap) {
                            5000.0
                        } else {
                            0.0
                        },
                        DistanceUnit.METER
                    )
                )
            },
            excludeSteps,
            activity?.toOffrouteRouteActivity(),
            freeUnsnappedWaypoints,
            allowOfflineEngine
        )
        return offrouteRoute.toRoute() to null
    } catch (e: IllegalArgumentException) {
        // Logs both the given points and the deduplicated points next to the exception.
        Log.e(
            "Not enough points to form a route",
            e,
            metaData = mapOf(
                "givenPoints" to previewWaypoints.map { it.point },
                "uniquePoints" to uniquePoints
            )
        )
        return null
    } catch (e: SnappingException) {
        Log.e(
            "Failed to snap latest point to route. Latest point = ${previewWaypoints.lastOrNull()}",
            e
        )
        return null
    } catch (e: OffrouteException) {
        Log.e("Offroute service failed", e)
        return null
    }
}
