package com.usercreatedcontent.domain.data.route

import com.galrotra.geometry.ONXPoint
import kotlinx.serialization.Serializable

/** One leg of a route between routing waypoints: distance in meters, duration in seconds. */
@Serializable
data class Leg(
    val distance: Double?,
    val duration: Double?,
    val activity: String?,
    val waypoints: List<LegWaypoint>,
)

/** A point the leg is routed through; [snapRadius] in meters. */
@Serializable
data class LegWaypoint(
    val location: ONXPoint,
    val snapRadius: Double?,
)
