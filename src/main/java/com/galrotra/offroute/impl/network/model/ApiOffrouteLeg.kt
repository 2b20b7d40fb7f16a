package com.galrotra.offroute.impl.network.model

import kotlinx.serialization.Serializable

/**
 * Distance and duration are required; activity and steps may be absent.
 */
@Serializable
internal data class ApiOffrouteLeg(
    val waypoints: List<ApiOffrouteWaypoint> = emptyList(),
    val distance: Double,
    val duration: Double,
    val activity: String? = null,
    val steps: List<ApiOffrouteStep>? = null
)
