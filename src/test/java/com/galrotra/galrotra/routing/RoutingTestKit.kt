/*
 * Builds the route fixtures the routing tests save. userRoute turns a LineString into a Route
 * whose bounding box and single leg are all taken from the line's coordinates, with fixed ids,
 * style and flags, while ridgeClimb is the two-point line those tests pass in.
 */
package com.galrotra.galrotra.routing

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.utils.toONXPoint
import com.mapbox.geojson.LineString
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.route.Leg
import com.usercreatedcontent.domain.data.route.LegWaypoint
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.datetime.Clock
import com.mapbox.geojson.Point

/** user-1's route "route-1" along [line], made on the device and not yet on the server. */
internal fun userRoute(name: String, line: LineString, notes: String? = null, distance: Double = 0.0): Route {
    // One instant serves as both createdAt and updatedAt, so a new fixture is never older than its
    // last edit.
    val now = Clock.System.now()
    // These lists feed the bounding box; for ridgeClimb, top is 45.52, bottom 45.50, and left and
    // right are both -110.25. An empty line makes max() and min() throw NoSuchElementException.
    val lats = line.coordinates().map { it.latitude() }
    val lons = line.coordinates().map { it.longitude() }
    // The geometry is encoded at precision 5, and the one leg gets one waypoint for each
    // coordinate of the line.
    return Route(
        name = name, updatedAt = now, createdAt = now, isAheadOfServer = true, isOnServer = false, deleted = false,
        contentItemId = "route-1", userId = "user-1", notes = notes, geometry = line.toPolyline(5),
        topLatitude = lats.max(), bottomLatitude = lats.min(), rightLongitude = lons.max(), leftLongitude = lons.min(), isVisible = true,
        routeColor = RGBAColor.RED, style = LineStyle.SOLID, weight = LineWeight.NORMAL, duration = 0.0, permissions = defaultPermissions,
        distance = distance, legs = listOf(Leg(null, null, null, line.coordinates().map { LegWaypoint(it.toONXPoint(), null) })),
    )
}

/** The line of the route "Ridge climb" tests save: 2.2 km due north. */
internal val ridgeClimb: LineString = LineString.fromLngLats(listOf(Point.fromLngLat(-110.25, 45.50), Point.fromLngLat(-110.25, 45.52)))
