package com.galrotra.galrotra.trailreports

/** The trail a report is for. */
data class TrailDetails(
    val id: String,
    val name: String,
    val typename: String?,
)
