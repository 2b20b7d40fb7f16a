package com.galrotra.galrotra.locationsharing

import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.FollowUpAction
import com.galrotra.locationsharing.api.LocationSharingError

/**
 * Ends (as owner) or leaves the other session, if any, then clears the error state
 * and runs the follow-up action.
 */
suspend fun exitSessionAndRetry(
    otherSessionId: String?,
    viewModel: LocationSharingSessionViewModel,
    followUpAction: FollowUpAction,
    isOwner: Boolean?,
) {
    // A null id skips both branches and goes straight to clearing errors and the follow-up.
    otherSessionId?.let {
        // A null isOwner counts as not owner, so the other session is left, not ended.
        if (isOwner == true) {
            Log.d("Ending other session: $otherSessionId", tag = "OnXLocationSharing")
            viewModel.endSession(it)
        } else {
            Log.d("Leaving other session: $otherSessionId", tag = "OnXLocationSharing")
            val success = viewModel.leaveSession(it)

            // After a failed leave, the follow-up action still runs.
            if (!success) {
                viewModel._sessionErrorState.emit(LocationSharingError.LeaveSessionError)
            }
        }
    }
    viewModel.clearErrorState()
    viewModel.mapFollowUpAction(followUpAction)
}
