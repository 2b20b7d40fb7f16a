/*
 * Maps route data between the server DTOs and the domain Route, Leg and LegWaypoint types in both
 * directions. toRoute and toRouteListAndPageInfo read server responses, and toRouteRequest builds
 * the upload body. Leg and waypoint converters serve both directions. Every DTO coordinate is
 * stored as [longitude, latitude], and bounds as [[left, bottom], [right, top]]. Both directions
 * follow this order, so a route sent and read back keeps its coordinates.
 */
package com.galrotra.network.routes.converter

import com.mapbox.geojson.utils.PolylineUtils
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPoint
import com.galrotra.network.routes.models.APIListPageRouteResponse
import com.galrotra.network.routes.models.APIRouteDto
import com.galrotra.network.routes.models.APIRouteInfoDto
import com.galrotra.network.routes.models.APIRouteInfoRequest
import com.galrotra.network.routes.models.APIRouteRequest
import com.galrotra.network.routes.models.DirLegDto
import com.galrotra.network.routes.models.DirWaypointDto
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.route.Leg
import com.usercreatedcontent.domain.data.route.LegWaypoint
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.data.route.RouteListAndPageInfo

import kotlinx.datetime.Clock

/**
 * Fills in any waypoint whose snapRadius is null, both when reading from and when writing to the
 * server.
 */
private const val DEFAULT_SNAP_RADIUS_METERS = 5000.0

/**
 * Marks the result as stored on the server and not ahead of it. userId falls back to syncUserID.
 * sharedUserId is set only when the creator differs from syncUserID.
 */
internal fun APIRouteInfoDto.toRoute(syncUserID: String): Route {
    // A null or empty list gives defaultPermissions. The !! in the else branch is reached only
    // with a non-empty list.
    val permissions = if (this.permissions.isNullOrEmpty()) {
        defaultPermissions
    } else {
        MarkupPermissions(this.permissions!!)
    }

    // Bounds must hold two pairs of two numbers. For example, [[-120, 35], [-119, 36]] gives left
    // -120, bottom 35, right -119 and top 36. A missing lastModifiedAt becomes the current time.
    return Route(
        name = this.name,
        updatedAt = lastModifiedAt ?: Clock.System.now(),
        createdAt = createdAt,
        contentItemType = ContentItemType.ROUTE,
        isAheadOfServer = false,
        isOnServer = true,
        deleted = deleted,
        contentItemId = id,
        userId = route.userId ?: syncUserID,
        sharedUserId = if (createdBy != syncUserID) createdBy else null,
        notes = notes,
        geometry = route.geometry,
        topLatitude = route.bounds[1][1],
        bottomLatitude = route.bounds[0][1],
        leftLongitude = route.bounds[0][0],
        rightLongitude = route.bounds[1][0],
        isVisible = true,
        routeColor = color ?: Route.DEFAULT_COLOR,
        style = LineStyle.fromString(style),
        weight = LineWeight.fromString(weight),
        duration = route.duration,
        permissions = permissions,
        distance = route.distance,
        legs = route.legs.map(DirLegDto::toDomainLeg),
    )
}

internal fun Route.toRouteRequest(): APIRouteRequest {
    // Lazy, so the polyline is decoded at precision 5 only when the route has no legs.
    val decodedGeometry by lazy { PolylineUtils.decode(geometry, 5) }

    // Stored legs take priority. Otherwise one leg is built from the geometry's endpoints, and an
    // empty list is sent if fewer than two points decode.
    val resolvedLegs = when {
        this.legs.isNotEmpty() -> legs.map { it.toDirLegDto() }
        // Only the first and last decoded points are kept. A 3-point line yields two waypoints,
        // and its middle point is dropped.
        decodedGeometry.size >= 2 -> {
            val origin = decodedGeometry.first()
            val destination = decodedGeometry.last()
            // These built waypoints get 0.0 rather than DEFAULT_SNAP_RADIUS_METERS.
            val snapRadius = 0.0
            listOf(
                DirLegDto(
                    distance = distance,
                    duration = duration,
                    waypoints = listOf(
                        DirWaypointDto(
                            location = listOf(origin.longitude(), origin.latitude()),
                            snapRadius = snapRadius,
                        ),
                        DirWaypointDto(
                            location = listOf(destination.longitude(), destination.latitude()),
                            snapRadius = snapRadius,
                        ),
                    ),
                    activity = null,
                ),
            )
        }
        else -> emptyList()
    }

    // Bounds are rebuilt in the same order toRoute reads them. contentItemId is sent both as the
    // request id and as the route id.
    return APIRouteRequest(
        data = APIRouteInfoRequest(
            color = routeColor.toServerString(),
            name = name,
            notes = notes,
            route = APIRouteDto(
                id = contentItemId,
                userId = userId,
                bounds = listOf(
                    listOf(leftLongitude, bottomLatitude),
                    listOf(rightLongitude, topLatitude),
                ),
                distance = distance,
                duration = duration,
                geometry = geometry,
                legs = resolvedLegs,
            ),
            style = style.geoJsonString,
            weight = weight.geoJsonString,
        ),
        id = contentItemId,
    )
}

/**
 * Copies the page cursors and total as given and converts each route with the same userUuid.
 */
internal fun APIListPageRouteResponse.toRouteListAndPageInfo(userUuid: String): RouteListAndPageInfo =
    RouteListAndPageInfo(
        pageAfter = this.page.after,
        pageBefore = this.page.before,
        total = this.page.total,
        routes = this.data.map { it.toRoute(userUuid) },
    )

internal fun DirLegDto.toDomainLeg(): Leg = Leg(
    distance = distance,
    duration = duration,
    activity = activity,
    waypoints = waypoints.map(DirWaypointDto::toDomainLegWaypoint),
)

/**
 * Needs at least two location entries: index 0 is longitude and index 1 is latitude.
 */
internal fun DirWaypointDto.toDomainLegWaypoint() = LegWaypoint(
    location = ONXPoint(
        latitude = location[1],
        longitude = location[0],
    ),
    snapRadius = snapRadius ?: DEFAULT_SNAP_RADIUS_METERS,
)

/**
 * A null distance or duration is sent as 0.0.
 */
internal fun Leg.toDirLegDto() = DirLegDto(
    distance = distance ?: 0.0,
    duration = duration ?: 0.0,
    waypoints = waypoints.map(LegWaypoint::toDirWaypointDto),
    activity = activity,
)

internal fun LegWaypoint.toDirWaypointDto() = DirWaypointDto(
    location = listOf(location.longitude, location.latitude),
    snapRadius = snapRadius ?: DEFAULT_SNAP_RADIUS_METERS,
)
