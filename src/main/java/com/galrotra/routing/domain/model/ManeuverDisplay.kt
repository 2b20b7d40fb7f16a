package com.galrotra.routing.domain.model

/** The texts a maneuver shows, main and secondary line. */
data class ManeuverDisplay(
    val primary: List<Display>?,
    val secondary: List<Display>?,
)
