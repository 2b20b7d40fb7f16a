/*
 * Turns a parsed GPX route into a stored Route. It rejects routes with fewer than two points,
 * converts each point, derives color, length, a ULID and bounds, then builds the Route, using
 * defaults for anything the GPX lacks. The Route is upserted into the route repository before the
 * GPX repository's imported routes are updated, and the same object is returned in a successful
 * Result. Only the point check produces a failure Result; an exception thrown by either repository
 * call is not caught by invoke.
 */
package com.galrotra.galrotra.gpx.domain

import com.mapbox.geojson.utils.PolylineUtils
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.calculateDistance
import com.galrotra.geometry.utils.toPoint
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.gpx.GpxRepository
import com.galrotra.galrotra.gpx.data.GpxImportException
import com.galrotra.galrotra.gpx.data.GpxRoute
import com.galrotra.galrotra.routing.routebuilder.defaultRouteName
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.route.Leg
import com.usercreatedcontent.domain.data.route.LegWaypoint
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import com.usercreatedcontent.domain.usecase.route.GenerateRouteBoundsUseCase
import com.usercreatedcontent.domain.usecase.route.GenerateULIDUseCase
import kotlinx.datetime.Clock

class ImportRouteUseCase(
    private val gpxRepository: GpxRepository,
    private val generateULID: GenerateULIDUseCase,
    private val routeRepository: RouteRepository,
    private val generateRouteBounds: GenerateRouteBoundsUseCase,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(gpxRoute: GpxRoute): Result<Route> {
        val onxRoutePoints = mutableListOf<ONXPoint>()
        // Null, empty and one-point lists all return here, before any ID is generated or anything
        // is written.
        if (gpxRoute.routePoints.isNullOrEmpty() || gpxRoute.routePoints.size < 2) {
            return Result.failure(GpxImportException("Route must contain at least two points"))
        }
        // Points keep their order, and a point with no elevation gets 0.
        gpxRoute.routePoints.forEach { rtept ->
            onxRoutePoints.add(ONXPoint(rtept.lat, rtept.lon, rtept.elevation?.toLong() ?: 0))
        }
        val color = RGBAColor.fromServerString(gpxRoute.extensions?.color?.value ?: "")
        // Only the numeric value is kept, so distance holds a metric figure with no unit attached.
        val length = onxRoutePoints.calculateDistance(UnitSystem.METRIC).value
        // The ULID becomes the route's contentItemId.
        val ulid = generateULID()
        val bounds = generateRouteBounds(onxRoutePoints)
        // bounds[0] is [west, south] and bounds[1] is [east, north] (longitude first).
        val routeBounds = bounds[0]
        val boundsBox = bounds[1]
        // createdAt and updatedAt come from two separate clock reads, so they can differ slightly.
        // Geometry is an encoded polyline at precision 5. A lineWeight value that matches no
        // LineWeight entry falls back to DEFAULT_WEIGHT.
        val route = Route(
            name = gpxRoute.name ?: defaultRouteName(),
            createdAt = Clock.System.now(),
            updatedAt = Clock.System.now(),
            isAheadOfServer = false,
            isOnServer = false,
            deleted = false,
            contentItemId = ulid,
            userId = userRepository.currentUserIdOrEmpty,
            notes = gpxRoute.notes,
            geometry = PolylineUtils.encode(onxRoutePoints.map { it.toPoint() }, 5),
            rightLongitude = boundsBox[0],
            topLatitude = boundsBox[1],
            bottomLatitude = routeBounds[1],
            leftLongitude = routeBounds[0],
            isVisible = true,
            routeColor = color ?: Route.DEFAULT_COLOR,
            style = gpxRoute.extensions?.lineStyle?.value?.let { LineStyle.fromString(it) } ?: Route.DEFAULT_STYLE,
            weight = gpxRoute.extensions?.lineWeight?.value?.let { w -> LineWeight.entries.firstOrNull { it.value == w } } ?: Route.DEFAULT_WEIGHT,
            duration = 0.0,
            permissions = defaultPermissions,
            distance = length,
            legs = onxRoutePoints.emptyLegList()
        )
        Log.d("GPX_IMPORT: parsed Route: ${route.name}, ${route.geometry}")
        routeRepository.upsertRoute(route)
        gpxRepository.updateImportedRoutes(route)
        return Result.success(route)
    }

    /**
     * Builds one leg over every point, dropping elevation; distance and duration are left null.
     */
    private fun List<ONXPoint>.emptyLegList(): List<Leg> {
        // Each route point becomes one waypoint in the same order, and all of them share the same
        // snap radius.
        val wayPoints = map { waypoint ->
            LegWaypoint(
                location = ONXPoint(waypoint.latitude, waypoint.longitude),
                snapRadius = DEFAULT_LEG_HAZARD_RADIUS_FEET
            )
        }
        return listOf(
            Leg(
                distance = null,
                duration = null,
                activity = null,
                waypoints = wayPoints
            )
        )
    }

    companion object {
        /**
         * Snap radius given to every imported waypoint.
         */
        private const val DEFAULT_LEG_HAZARD_RADIUS_FEET = 5000.0
    }
}
