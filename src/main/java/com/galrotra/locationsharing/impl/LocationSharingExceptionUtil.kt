/*
 * Reads fields from the first GraphQL error of a failure and ignores any later errors in the list.
 * extractErrorInfo packs the code, service, message and sessions into an LSRepositoryErrorModel
 * for the error mapper, and printFullError logs similar fields. Each predicate compares the raw
 * code from getErrorCode against one fixed string.
 */
package com.galrotra.locationsharing.impl

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.exception.RouterError
import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.LSRepositoryErrorModel

/**
 * A missing list, missing extensions or a wrong-typed value leaves that field null instead of
 * throwing.
 */
internal fun extractErrorInfo(errors: List<Error>?): LSRepositoryErrorModel {
    // Extract the first error if it exists
    val firstError = errors?.firstOrNull()

    // Extract error details with proper casting
    val code = firstError?.extensions?.get("code") as? String
    val service = firstError?.extensions?.get("service") as? String
    val message = firstError?.message
    // The cast confirms only that the value is a List; element types are not checked at runtime.
    val otherSessions = firstError?.extensions?.get("sessions") as? List<String>

    return LSRepositoryErrorModel(
        errorCode = code,
        service = service,
        message = message,
        otherSessions = otherSessions,
    )
}

fun RouterError.printFullError() : String? {
    val error = errors.firstOrNull()
    // Unlike extractErrorInfo, the message here comes from extensions, not from the error's own
    // message.
    val message = error?.extensions?.get("message")
    val code = error?.extensions?.get("code") as? String
    val service = error?.extensions?.get("service")
    Log.d("Error subscribing to location sharing session | message: $message, code: $code, service: $service", tag = "OnXLocationSharing")
    return code
}


/**
 * The value is returned uncast, so a predicate is true only on an exact string match; a missing
 * code makes each predicate false.
 */
fun RouterError.getErrorCode(): Any? {
    return errors.firstOrNull()?.extensions?.get("code")
}

fun RouterError.isSessionLeft(): Boolean {
    return getErrorCode() == "SESSION_LEFT"
}

fun RouterError.isSessionEnded(): Boolean {
    return getErrorCode() == "SESSION_ENDED"
}

fun RouterError.isRequestTimeout(): Boolean {
    return getErrorCode() == "REQUEST_TIMEOUT"
}

fun RouterError.isRemovedFromSession(): Boolean {
    return getErrorCode() == "REMOVED_FROM_SESSION"
}

fun RouterError.isForbidden(): Boolean {
    return getErrorCode() == "FORBIDDEN"
}

fun RouterError.isUnauthenticated(): Boolean {
    return getErrorCode() == "UNAUTHENTICATED"
}

fun RouterError.isMaxUsersReached(): Boolean {
    return getErrorCode() == "FORBIDDEN_MAX_USERS_REACHED"
}

fun RouterError.isSubscriptionDisabled(): Boolean {
    return getErrorCode() == "SUBSCRIPTION_DISABLED"
}

fun RouterError.isFailedHeartbeat(): Boolean {
    return getErrorCode() == "SUBSCRIPTION_HEARTBEAT_ERROR"
}

fun RouterError.isAlreadyInSession(): Boolean {
    return getErrorCode() == "FORBIDDEN_ALREADY_IN_SESSION"
}

fun RouterError.isExistingSessions(): Boolean {
    return getErrorCode() == "FORBIDDEN_EXISTING_SESSIONS"
}
