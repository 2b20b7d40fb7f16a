package com.galrotra.galrotra.tracks

/** An update of a track shared with the user, as the edit screen shows it: its name, notes and who shared it. */
data class JSUpdateTrackResponse(
    val name: String,
    val description: String,
    val sharedBy: String?,
)
