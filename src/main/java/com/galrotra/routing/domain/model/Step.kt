package com.galrotra.routing.domain.model

/** One step of a [Leg], ending at its [maneuver]. */
data class Step(
    val distance: Double,
    val duration: Double,
    val geometry: String,
    val maneuver: Maneuver,
    val name: String,
)
