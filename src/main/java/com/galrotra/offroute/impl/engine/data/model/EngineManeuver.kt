package com.galrotra.offroute.impl.engine.data.model

import kotlinx.serialization.Serializable

/**
 * Represents a single maneuver to be executed.
 *
 * @param type The maneuver action type.
 * @param modifier The travel direction.
 * @param instruction A human-readable description of how to execute the maneuver.
 * @param display Display information for a turn-by-turn maneuver instruction.
 * @param bearingBefore Bearing before the maneuver.
 * @param bearingInitial Initial bearing of the maneuver.
 * @param bearingAfter Bearing after the maneuver.
 * @param location Coordinate of the maneuver.
 */
@Serializable
data class EngineManeuver(
    val type: String? = null,
    val modifier: String? = null,
    val instruction: String? = null,
    val display: EngineManeuverDisplays? = null,
    val bearingBefore: Double? = null,
    val bearingInitial: Double? = null,
    val bearingAfter: Double? = null,
    val location: List<Double>? = null
)
