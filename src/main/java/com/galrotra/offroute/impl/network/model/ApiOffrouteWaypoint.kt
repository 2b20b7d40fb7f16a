/*
 * Serializable waypoint as a coordinate list; snapRadius falls back to 5000.0 when absent.
 */
package com.galrotra.offroute.impl.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiOffrouteWaypoint(
    val location: List<Double>,
    val snapRadius: Double = 5000.0,
)
