/*
 * Request payload that pairs a location update with the session, entity type, observation time and
 * reporting device.
 */
package com.galrotra.locationsharing.impl.model.request

import com.galrotra.locationsharing.api.LocationUpdate
import java.time.ZonedDateTime

data class CreatedLocationReportRequestDto(
    val locationUpdate: LocationUpdate,
    val sessionId: String,
    val entityType: String,
    val observedAt: ZonedDateTime,
    val deviceId: String,
)
