/*
 * Turns a LocationSharingError into a LocationSharingErrorDialogModel whose text comes from the
 * given Context and whose button callbacks are wired to the caller's lambdas. Lambdas build the
 * fixed dialogs, and the when expression invokes only the one it selects, so only the chosen
 * dialog's strings are resolved. Most cases just clear the error on confirm or dismiss. The
 * already-in-session case also resets loading, and the existing-sessions case lets the user either
 * leave for a new session or stay. The caller owns every state change; this code only decides
 * which callback each button runs.
 */
package com.galrotra.feature.locationsharing

import android.content.Context
import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.FollowUpAction
import com.galrotra.locationsharing.api.LocationSharingError

/**
 * sessionId is read only for the log line written when no other session is known. maxActiveUsers
 * is read only for the max-users message: a value of 8 is formatted into it as 8, and null is
 * formatted as "-".
 */
internal fun mapErrorToLocationSharingDialogModel(
    sessionId: String?,
    context: Context,
    locationSharingError: LocationSharingError,
    maxActiveUsers: Int?,
    lastKnownSessionOwnerName: String,
    onClearError: () -> Unit,
    onClearErrorAndResetLoading: () -> Unit,
    onExitAndJoinNewSession: (
        followUpAction: FollowUpAction?,
        otherSession: String?,
        currentUserIsOwner: Boolean?
    ) -> Unit,
    onStayInCurrentSession: (
        otherSession: String,
        currentUserIsOwner: Boolean?,
        currentSessionIsLocal: Boolean
    ) -> Unit
): LocationSharingErrorDialogModel {

    // Each builder below is a lambda rather than a value, so its getString calls run only when its
    // branch is chosen. The title takes lastKnownSessionOwnerName as its format argument, so it
    // shows whatever name the caller last knew.
    val sessionEndedDialogErrorResult = {
        val sessionEndedText =
            context.getString(
                R.string.location_sharing_session_ended_title,
                lastKnownSessionOwnerName
            )
        LocationSharingErrorDialogModel(
            title = sessionEndedText,
            message = context.getString(R.string.location_sharing_session_ended_body),
            confirmButtonTextRes = android.R.string.ok,
            onConfirm = { _: Boolean ->
                onClearError()
            },
            onDismiss = {
                onClearError()
            }
        )
    }

    // unable to join the session
    val unableToJoinSessionErrorResult = {
        LocationSharingErrorDialogModel(
            title = context.getString(R.string.location_sharing_sorry_something_went_wrong_with_this_group),
            message = context.getString(R.string.location_sharing_session_unavailable_message),
            confirmButtonTextRes = android.R.string.ok,
            onConfirm = { _: Boolean ->
                onClearError()
            },
            onDismiss = {
                onClearError()
            },
        )
    }

    // A user was removed from the session
    val removedFromSessionErrorResult = {
        // note: same as unableToJoinSessionErrorResult
        LocationSharingErrorDialogModel(
            title = context.getString(R.string.location_sharing_sorry_something_went_wrong_with_this_group),
            message = context.getString(R.string.location_sharing_session_unavailable_message),
            confirmButtonTextRes = android.R.string.ok,
            onConfirm = { _: Boolean ->
                onClearError()
            },
            onDismiss = {
                onClearError()
            },
        )
    }

    // A user was unable to create a session because the
    // max number of users possible in a session was reached
    val maxUsersReachedErrorResult = {
        LocationSharingErrorDialogModel(
            title = context.getString(R.string.location_sharing_max_users_title),
            message = context.getString(
                R.string.location_sharing_max_users_message,
                maxActiveUsers ?: "-"
            ),
            confirmButtonTextRes = android.R.string.ok,
            dismissButtonTextRes = null,
            onConfirm = { _: Boolean ->
                onClearError()
            },
            onDismiss = {
                onClearError()
            }
        )
    }

    // A user was unable to create a new session, presumably
    // because they need to leave the session they are currently
    // in before joining or creating a new one.
    val alreadyInSessionErrorResult = {
        LocationSharingErrorDialogModel(
            title = context.getString(R.string.location_sharing_already_in_session_title),
            message = context.getString(R.string.location_sharing_already_in_session_message),
            confirmButtonTextRes = android.R.string.ok,
            onConfirm = { _: Boolean ->
                onClearErrorAndResetLoading()
            },
            onDismiss = {
                onClearErrorAndResetLoading()
            }
        )
    }

    // build dialogs for mapping from LocationSharingError
    val locationSharingErrorDialogResult =
        when (locationSharingError) {
            is LocationSharingError.SessionEnded -> {
                // SessionEnded is the only case whose title includes a name.
                sessionEndedDialogErrorResult()
            }

            is LocationSharingError.RemovedFromSession -> {
                // RemovedFromSession and Forbidden produce identical text and callbacks, so the
                // user cannot tell these two errors apart from the dialog.
                removedFromSessionErrorResult()
            }

            is LocationSharingError.Forbidden -> {
                // Because when takes the first matching branch, the ForbiddenMaxUsersReached and
                // ForbiddenAlreadyInSession branches below are reached only if those types are not
                // subtypes of Forbidden.
                unableToJoinSessionErrorResult()
            }

            is LocationSharingError.ForbiddenMaxUsersReached -> maxUsersReachedErrorResult()

            is LocationSharingError.ForbiddenAlreadyInSession -> alreadyInSessionErrorResult()

            is LocationSharingError.LeaveSessionError -> {
                // when a user cannot leave their session there is no retry support,
                // the dialog only clears the error
                LocationSharingErrorDialogModel(
                    title = context.getString(R.string.location_sharing_leave_session_error),
                    message = context.getString(R.string.location_sharing_leave_session_error_message),
                    confirmButtonTextRes = android.R.string.ok,
                    onConfirm = { _: Boolean ->
                        onClearError()
                    },
                )
            }

            is LocationSharingError.ForbiddenExistingSessions -> {

                // This is the only case that offers two labelled buttons: confirm reads as joining
                // the new session and dismiss as staying in the current one.
                val existingSessionsTitle =
                    context.getString(R.string.location_sharing_existing_sessions_title)
                // currentUserIsOwner is a nullable Boolean, so true picks the owner text, while
                // false or null both pick the general message.
                val messageRes =
                    if (locationSharingError.currentUserIsOwner == true) {
                        R.string.location_sharing_existing_session_is_owner
                    } else {
                        R.string.location_sharing_existing_sessions_message
                    }
                val existingSessionsBody = context.getString(messageRes)

                // Confirm forwards the follow-up action and the first entry of otherSessions,
                // which is null if the list is null or empty, so the caller decides how to leave
                // and rejoin. Back press and dismiss both keep the user in the current session and
                // call onStayInCurrentSession only when a first other session exists.
                LocationSharingErrorDialogModel(
                    title = existingSessionsTitle,
                    message = existingSessionsBody,
                    confirmButtonTextRes = R.string.location_sharing_existing_session_join_new,
                    dismissButtonTextRes = R.string.location_sharing_existing_session_stay,
                    onConfirm = { _: Boolean ->
                        Log.d(
                            message = "🆕 Trying to join new session",
                            tag = "OnXLocationSharing",
                        )
                        onExitAndJoinNewSession(
                            locationSharingError.followUpAction,
                            locationSharingError.otherSessions?.firstOrNull(),
                            locationSharingError.currentUserIsOwner,
                        )
                    },
                    onBackPress = {
                        Log.d(
                            message = "🪑 Staying in current session",
                            tag = "OnXLocationSharing",
                        )
                        // attempt to recover by forcibly leaving the session that the user cannot
                        // be allowed to join. this implicitly assumes that the user is not
                        // in that session yet.
                        locationSharingError.otherSessions?.firstOrNull()?.let { otherSession ->
                            onStayInCurrentSession(
                                otherSession,
                                locationSharingError.currentUserIsOwner,
                                locationSharingError.currentSessionIsLocal,
                            )
                        } ?: run {
                            // Only the back-press path logs this. The onDismiss path below does
                            // nothing when no other session is listed.
                            Log.e("no otherSessions for session id: $sessionId", tag = "OnXLocationSharing")
                        }
                    },
                    onDismiss = {
                        Log.d(
                            message = "🪑 Staying in current session",
                            tag = "OnXLocationSharing",
                        )
                        // attempt to recover by forcibly leaving the session that the user cannot
                        // be allowed to join. this implicitly assumes that the user is not
                        // in that session yet.
                        locationSharingError.otherSessions?.firstOrNull()?.let { otherSession ->
                            onStayInCurrentSession(
                                otherSession,
                                locationSharingError.currentUserIsOwner,
                                locationSharingError.currentSessionIsLocal,
                            )
                        }
                    },
                )
            }

            else -> {
                // Any LocationSharingError subtype without a branch of its own gets this generic
                // dialog, which only clears the error.
                LocationSharingErrorDialogModel(
                    title = context.getString(R.string.location_sharing_sorry_something_went_wrong_with_this_group),
                    message = context.getString(R.string.location_sharing_error_generic_message),
                    confirmButtonTextRes = android.R.string.ok,
                    onConfirm = { _: Boolean ->
                        onClearError()
                    },
                    onDismiss = {
                        onClearError()
                    },
                )
            }
        }

    // There is no failure path: every error yields a model, and none of its callbacks run until
    // the dialog invokes them.
    return locationSharingErrorDialogResult
}
