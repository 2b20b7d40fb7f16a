package com.galrotra.offroute.domain.model

/**
 * Offroute route option domain model represents offroute route options
 */
data class OffrouteRouteOptions(
    val freeUnsnappedWaypoints: Boolean
)
