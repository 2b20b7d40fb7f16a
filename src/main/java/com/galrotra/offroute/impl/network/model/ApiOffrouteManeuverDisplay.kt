/*
 * Optional primary and secondary display lists of a maneuver.
 */
package com.galrotra.offroute.impl.network.model

import kotlinx.serialization.Serializable

/**
 * The null defaults let either list be missing when decoding.
 */
@Serializable
internal data class ApiOffrouteManeuverDisplay(
    val primary: List<ApiOffrouteDisplay>? = null,
    val secondary: List<ApiOffrouteDisplay>? = null
)
