package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

/**
 * Represents a waypoint DTO in a directions request.
 */
@Serializable
data class DirWaypointDto(
    // The location of the waypoint as coordinates
    val location: List<Double>,
    // The radius to snap the waypoint to, if any
    val snapRadius: Double?
)
