package com.galrotra.offroute.domain.model

/**
 * Display lines of a maneuver instruction: [primary] names where to go, [secondary] adds detail.
 */
data class OffrouteManeuverDisplays(
    val primary: List<OffrouteManeuverDisplay>?,
    val secondary: List<OffrouteManeuverDisplay>?
) {
    companion object {
        fun empty() = OffrouteManeuverDisplays(null, null)
    }
}
