package com.galrotra.routing.domain.model

/** A waypoint of a [Leg]: [location] as [longitude, latitude], snapped within [snapRadius] meters. */
data class Waypoint(
    val location: List<Double>,
    val snapRadius: Double,
)
