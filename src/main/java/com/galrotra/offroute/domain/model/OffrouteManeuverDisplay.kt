package com.galrotra.offroute.domain.model

/**
 * One part of a maneuver display line, e.g. a road name [text] with its abbreviation [abbr];
 * parts with a lower [abbrPriority] are abbreviated first.
 */
data class OffrouteManeuverDisplay(
    val type: String?,
    val text: String?,
    val abbr: String?,
    val abbrPriority: Int?
)
