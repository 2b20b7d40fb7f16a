package com.galrotra.galrotra.routing

import com.galrotra.network.routes.models.DirWaypointDto
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.galrotra.routing.PreviewWaypoint

/** The waypoints of a directions request: [longitude, latitude], with a 5000 m snap radius where the point may snap, else 0. */
fun List<PreviewWaypoint>.toDirWaypoints(): List<DirWaypointDto> = map {
    DirWaypointDto(
        location = listOf(it.point.longitude, it.point.latitude),
        snapRadius = OffrouteWaypoint.getSnapRadiusFromBoolean(it.shouldSnap).value,
    )
}
