package com.galrotra.offroute.domain.model

import com.galrotra.core.measurement.geometry.Distance
import kotlin.time.Duration

/**
 * Offroute leg domain model: the part of a route through [waypoints], travelled as [activity].
 */
data class OffrouteLeg(
    val waypoints: List<OffrouteWaypoint>,
    val distance: Distance,
    val duration: Duration,
    val activity: OffrouteRouteActivity?,
    val steps: List<OffrouteStep>?
)
