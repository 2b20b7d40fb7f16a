package com.galrotra.routing.domain.model

/** One leg of a [Route], between two of its waypoints; [activity] is an ActivityType value. */
data class Leg(
    val distance: Double,
    val duration: Double,
    val activity: String?,
    val steps: List<Step>?,
    val waypoints: List<Waypoint>,
)
