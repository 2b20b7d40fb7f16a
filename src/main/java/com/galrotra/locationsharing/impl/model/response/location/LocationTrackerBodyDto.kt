package com.galrotra.locationsharing.impl.model.response.location

/** The body every location-tracker operation answers: the session and the response context's consistency token. */
internal data class LocationTrackerBodyDto(
    val success: Boolean?,
    val session: LocationSharingSessionDto?,
    val context: Context?,
) {
    data class Context(val consistencyToken: String?)
}
