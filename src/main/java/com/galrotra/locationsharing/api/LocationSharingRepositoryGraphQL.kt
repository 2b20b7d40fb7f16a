package com.galrotra.locationsharing.api

import com.apollographql.apollo.api.Error
import com.galrotra.locationsharing.impl.extractErrorInfo
import com.galrotra.locationsharing.impl.model.LocationSharingSessionWrapper
import com.galrotra.locationsharing.impl.model.response.location.LocationSharingSessionDto

/**
 * Builds a LocationSharingSessionWrapper from a session model and error list.
 *
 * @param sessionModel The session data model to wrap
 * @param errors List of GraphQL errors to extract error info from
 * @return LocationSharingSessionWrapper containing the session and any error info
 */
internal fun buildSessionWrapper(
    sessionModel: LocationSharingSessionDto,
    errors: List<Error>,
): LocationSharingSessionWrapper {
    // The wrapper's error code, service and message all come from this one extracted result.
    val errorInfo = extractErrorInfo(errors)
    return LocationSharingSessionWrapper(
        locationSharingSessionModel = sessionModel,
        errorCode = errorInfo.errorCode,
        service = errorInfo.service,
        message = errorInfo.message,
    )
}

/**
 * Only the first two space-separated words count, and a blank slot gives '-': "jane doe" gives
 * "JD", "jane" gives "J-", "jane  doe" (double space) gives "J-", and "" gives "--".
 */
fun String.toInitials(): String = this
    .split(" ")
    .map { it.takeIf { name -> name.isNotBlank() } }
    .let {
        "${it.getOrNull(0)?.firstOrNull()?.uppercase() ?: '-'}" +
            "${it.getOrNull(1)?.firstOrNull()?.uppercase() ?: '-'}"
    }
