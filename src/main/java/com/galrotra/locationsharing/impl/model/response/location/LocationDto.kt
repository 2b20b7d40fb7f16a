package com.galrotra.locationsharing.impl.model.response.location

import java.time.ZonedDateTime

/** One reported position of a session member. */
internal data class LocationDto(
    val entityType: String?,
    val latitude: Double?,
    val longitude: Double?,
    val elevation: Double?,
    val accuracy: Double?,
    val observedAt: ZonedDateTime?,
)
