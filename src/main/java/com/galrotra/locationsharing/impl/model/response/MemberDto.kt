/*
 * Fully nullable response model for a session member and their locations; exit date and both
 * frequencies are readable only inside the class, though equals, hashCode and toString still use
 * them.
 */
package com.galrotra.locationsharing.impl.model.response

import com.galrotra.locationsharing.impl.model.response.location.LocationDto
import java.time.ZonedDateTime

internal data class MemberDto(
    val accountId: String?,
    val deviceId: String?,
    val joinDate: ZonedDateTime?,
    private val exitDate: ZonedDateTime?,
    val mostRecentUpdate: ZonedDateTime?,
    private val pollingFrequency: Int?,
    private val uploadFrequency: Int?,
    val isActive: Boolean?,
    val locations: List<LocationDto>?,
    val name: String?,
    val avatar: String?,
)
