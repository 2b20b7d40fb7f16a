package com.galrotra.locationsharing.impl

import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.RouterError
import com.galrotra.locationsharing.api.LSRepositoryErrorModel
import com.galrotra.locationsharing.api.LocationSharingError
import com.galrotra.locationsharing.impl.repository.SubscriptionException

/**
 * Subscription path: network failures and SubscriptionException.UnknownError both become
 * TryResubscribe for the same session; any other unrecognized throwable is wrapped in
 * UnknownError.
 */
fun Throwable.toSubscriptionLocationSharingError(
    sessionId: String
): LocationSharingError {
    return when (this) {
        is RouterError -> this.toLocationSharingError()
        is SubscriptionException -> this.toSubscriptionLocationSharingError(sessionId)
        is ApolloNetworkException -> LocationSharingError.TryResubscribe(sessionId)
        else -> LocationSharingError.UnknownError(this)
    }
}

/**
 * Unlike the subscription path, this never yields TryResubscribe;
 * SubscriptionException.UnknownError falls through to UnknownError wrapping this throwable.
 */
fun Throwable.toSessionRequestLocationSharingError(): LocationSharingError {
    return when (this) {
        is RouterError -> this.toLocationSharingError()
        is SubscriptionException.NoUploadFrequency -> LocationSharingError.NoUploadFrequency
        is SubscriptionException.NoMaxUsers -> LocationSharingError.NoMaxUsers
        else -> LocationSharingError.UnknownError(this)
    }
}

/**
 * Only the first GraphQL error is mapped; with no errors every field is null, giving the
 * missing-code result.
 */
fun RouterError.toLocationSharingError(): LocationSharingError {
    val errorInfo: LSRepositoryErrorModel = extractErrorInfo(this.errors)

    return mapErrorCodeToLocationSharingError(
        errorCode = errorInfo.errorCode,
        service = errorInfo.service,
        message = errorInfo.message,
        otherSessions = errorInfo.otherSessions
    )
}

fun SubscriptionException.toSubscriptionLocationSharingError(
    sessionId: String
): LocationSharingError {
    // No else branch: the when must cover every SubscriptionException subtype, so adding one needs
    // a mapping here.
    return when (this) {
        is SubscriptionException.UnknownError -> LocationSharingError.TryResubscribe(sessionId)
        is SubscriptionException.NoUploadFrequency -> LocationSharingError.NoUploadFrequency
        is SubscriptionException.NoMaxUsers -> LocationSharingError.NoMaxUsers
    }
}

/**
 * otherSessions is passed only to ForbiddenAlreadyInSession and ForbiddenExistingSessions; other
 * codes ignore it.
 */
fun mapErrorCodeToLocationSharingError(
    errorCode: String?,
    service: String?,
    message: String?,
    otherSessions: List<String>? = null,
): LocationSharingError {
    // Codes must match exactly, including case. Both fallbacks drop the original code and message,
    // so the two cases differ only by the throwable's text.
    return errorCode?.let {
        when (it) {
            // FORBIDDEN_ALREADY_IN_SESSION: User is already a participant in this session.
            "FORBIDDEN_ALREADY_IN_SESSION" -> LocationSharingError.ForbiddenAlreadyInSession(message, service, otherSessions)
            // UNAUTHENTICATED: The request lacks valid authentication credentials.
            "UNAUTHENTICATED" -> LocationSharingError.Unauthenticated(message, service)

            // SESSION_ENDED: Session has ended.
            "SESSION_ENDED" -> LocationSharingError.SessionEnded(message, service)

            // FORBIDDEN: Can occur if user is not a participant in the session
            // or the session does not exist.
            "FORBIDDEN" -> LocationSharingError.Forbidden(message, service)

            // FORBIDDEN_EXISTING_SESSIONS: User is already in another location sharing session.
            "FORBIDDEN_EXISTING_SESSIONS" -> LocationSharingError.ForbiddenExistingSessions(message, service, otherSessions)

            // REQUEST_TIMEOUT: The request timed out.
            "REQUEST_TIMEOUT" -> LocationSharingError.RequestTimeout(message, service)

            // REMOVED_FROM_SESSION: User was removed from the session.
            "REMOVED_FROM_SESSION" -> LocationSharingError.RemovedFromSession(message, service)

            // FORBIDDEN_MAX_USERS_REACHED: User cannot join because the max number of
            // participants allowed in the session has already been reached.
            "FORBIDDEN_MAX_USERS_REACHED" -> LocationSharingError.ForbiddenMaxUsersReached(message, service)

            // SESSION_LEFT: User left the session.
            "SESSION_LEFT" -> LocationSharingError.SessionLeft(message, service)

            // SUBSCRIPTION_HEARTBEAT_ERROR: The subscription heartbeat failed.
            "SUBSCRIPTION_HEARTBEAT_ERROR" -> LocationSharingError.SubscriptionHeartbeatError(message, service)

            // SUBSCRIPTION_DISABLED: The subscription is disabled.
            "SUBSCRIPTION_DISABLED" -> LocationSharingError.SubscriptionDisabled(message, service)

            else -> LocationSharingError.UnknownError(Throwable("Unknown error code"))
        }
    } ?: LocationSharingError.UnknownError(Throwable("Missing error code"))
}
