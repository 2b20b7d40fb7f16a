/*
 * Holds one serializable route step: distance, duration, geometry as a string, its maneuver and
 * name.
 */
package com.galrotra.offroute.impl.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiOffrouteStep(
    val distance: Double,
    val duration: Double,
    val geometry: String,
    val maneuver: ApiOffrouteManeuver,
    val name: String,
)
