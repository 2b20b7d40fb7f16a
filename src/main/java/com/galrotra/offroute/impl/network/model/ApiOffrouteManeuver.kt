/*
 * Maneuver record whose display text is a nested serializable model.
 */
package com.galrotra.offroute.impl.network.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every one is present.
 */
@Serializable
internal data class ApiOffrouteManeuver(
    val instruction: String,
    val modifier: String,
    val type: String,
    val location: List<Double>,
    val bearingBefore: Double,
    val bearingAfter: Double,
    val display: ApiOffrouteManeuverDisplay
)
