package com.galrotra.locationsharing.impl.model.response.location

import com.galrotra.locationsharing.impl.model.response.MemberDto
import java.time.ZonedDateTime

/** A location-tracker session as the supergraph returns it. */
internal data class LocationSharingSessionDto(
    val id: String?,
    val startDate: ZonedDateTime?,
    val endDate: ZonedDateTime?,
    val pollingFrequency: Int?,
    val uploadFrequency: Int?,
    val maxActiveUsers: Int?,
    val members: List<MemberDto>?,
)
