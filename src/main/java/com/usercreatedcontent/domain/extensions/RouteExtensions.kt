package com.usercreatedcontent.domain.extensions

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.usercreatedcontent.domain.data.route.Route

/** The route's stored bounds; null for a route whose bounds were never set (all zero). */
val Route.envelope: ONXEnvelope?
    get() = if (topLatitude == 0.0 && bottomLatitude == 0.0 && leftLongitude == 0.0 && rightLongitude == 0.0) {
        null
    } else {
        ONXEnvelope(ONXPoint(bottomLatitude, leftLongitude), ONXPoint(topLatitude, rightLongitude))
    }

/** The box around all the routes' bounds; null when no route has bounds. */
fun List<Route>.getEnvelope(): ONXBoundingBox? {
    val corners = mapNotNull { it.envelope }.flatMap { listOf(it.lowerLeft, it.upperRight) }
    return if (corners.isEmpty()) null else ONXBoundingBox.fromPoints(corners)
}

/** The routes whose bounds overlap the bounds of [extent]. */
fun List<Route>.filterByExtent(extent: ONXPolygon): List<Route> {
    val extentBox = extent.toBoundingBox()
    return filter { it.envelope?.toBoundingBox()?.intersects(extentBox) == true }
}

fun List<Route>.fetchRouteIds(): List<String> = map { it.contentItemId }

/** The distinct ids of the users who shared these routes (own routes have none). */
fun List<Route>.fetchShareAuthors(): List<String> = mapNotNull { it.sharedUserId }.distinct()
