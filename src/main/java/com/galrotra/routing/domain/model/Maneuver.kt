package com.galrotra.routing.domain.model

/** A turn: [location] as [longitude, latitude], bearings in degrees. */
data class Maneuver(
    val instruction: String,
    val modifier: String,
    val type: String,
    val location: List<Double>,
    val bearingBefore: Double,
    val bearingAfter: Double,
    val displays: ManeuverDisplay,
)
