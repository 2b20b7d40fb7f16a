package com.galrotra.routing.domain.model

/** How a route was asked for. */
data class RouteOptions(
    val optionFreeUnsnappedWaypoints: Boolean,
)
