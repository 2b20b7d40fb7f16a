package com.galrotra.routing.domain.model

/** A route as the routing API gives it: [bounds] as [longitude, latitude] pairs, [distance] in meters, [duration] in seconds, [geometry] an encoded polyline. */
data class Route(
    val bounds: List<List<Double>>,
    val distance: Double,
    val duration: Double,
    val geometry: String,
    val legs: List<Leg>,
    val options: RouteOptions,
)
