/*
 * Module-internal serializable leg pairing a waypoint list with a nullable activity string.
 */
package com.galrotra.offroute.impl.network.request

import com.galrotra.offroute.impl.network.model.ApiOffrouteWaypoint
import kotlinx.serialization.Serializable

@Serializable
internal data class OffrouteDirectionLeg(
    val waypoints: List<ApiOffrouteWaypoint>,
    val activity: String?,
)
