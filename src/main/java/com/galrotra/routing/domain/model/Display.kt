package com.galrotra.routing.domain.model

/** One piece of a maneuver's text, with its abbreviation and how early it may be abbreviated. */
data class Display(
    val type: String,
    val text: String?,
    val abbr: String?,
    val abbrPriority: Int?,
)
