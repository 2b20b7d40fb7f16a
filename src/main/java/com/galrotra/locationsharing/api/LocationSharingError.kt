/*
 * Defines a closed set of location-sharing failures, each subclass filling the shared base fields
 * its own way. Most subclasses pin a fixed error code string and pass through a service and
 * message, while others carry only a throwable, a session id or nothing. Because the class is
 * sealed, a `when` over it can cover every case without an else branch.
 */
package com.galrotra.locationsharing.api

/**
 * All four base fields are nullable and default to null. Subclasses pass them positionally in the
 * order code, service, message.
 */
sealed class LocationSharingError(
    val errorCode: String? = null,
    val service: String? = null,
    val message: String? = null,
    val throwable: Throwable? = null,
) {
    /**
     * Sets only the message, so its code and service stay null.
     */
    class InvalidDataError(message: String?): LocationSharingError(message = message)
    class RemovedFromSession(message: String?, service: String?): LocationSharingError("REMOVED_FROM_SESSION", service, message)
    class SessionLeft(message: String?, service: String?): LocationSharingError("SESSION_LEFT", service, message)
    class Unauthenticated(message: String?, service: String?): LocationSharingError("UNAUTHENTICATED", service, message)
    class SubscriptionDisabled(message: String?, service: String?): LocationSharingError("SUBSCRIPTION_DISABLED", service, message)
    class SessionEnded(message: String?, service: String?): LocationSharingError("SESSION_ENDED", service, message)
    class Forbidden(message: String?, service: String?): LocationSharingError("FORBIDDEN", service, message)
    class RequestTimeout(message: String?, service: String?): LocationSharingError("REQUEST_TIMEOUT", service, message)
    class SubscriptionHeartbeatError(message: String?, service: String?): LocationSharingError("SUBSCRIPTION_HEARTBEAT_ERROR", service, message)
    /**
     * The cause goes into the base `throwable` field, unlike `SharingError`.
     */
    class UnknownError(throwable: Throwable?): LocationSharingError(throwable = throwable)
    class TryResubscribe(val sessionId: String): LocationSharingError()
    data object NoMaxUsers : LocationSharingError()
    class ForbiddenMaxUsersReached(message: String?, service: String?): LocationSharingError("FORBIDDEN_MAX_USERS_REACHED", service, message)
    data object NoUploadFrequency : LocationSharingError()
    data object LeaveSessionError : LocationSharingError()
    /**
     * The base `throwable` stays null here, so the cause is only reachable through `t`.
     */
    class SharingError(val t: Throwable) : LocationSharingError()
    /**
     * As a data class, its equality and copy use these properties, and `msg` and `svc` also feed
     * the base message and service.
     */
    data class ForbiddenAlreadyInSession(val msg: String?, val svc: String?, val otherSessions: List<String?>?, val followUpAction: FollowUpAction?=null, val currentUserIsOwner: Boolean?=null): LocationSharingError(
        "FORBIDDEN_ALREADY_IN_SESSION", svc, msg)

    /**
     * Carries the same extra details as `ForbiddenAlreadyInSession`, plus `currentSessionIsLocal`,
     * which defaults to false.
     */
    data class ForbiddenExistingSessions(
        val msg: String?,
        val svc: String?,
        val otherSessions: List<String?>?,
        val followUpAction: FollowUpAction? = null,
        val currentUserIsOwner: Boolean? = null,
        val currentSessionIsLocal: Boolean = false,
    ) : LocationSharingError("FORBIDDEN_EXISTING_SESSIONS", svc, msg)
}
