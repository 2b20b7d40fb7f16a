/*
 * Builds the dialog for a location-sharing error from the activity-scoped session view model and
 * shows it as an alert. The session id, member limit and owner's name come from the session state
 * only while it is idle; otherwise they are null or empty. Each button routes to the model's
 * callbacks, which either clear the error or leave one session and join another.
 */
package com.galrotra.galrotra.sharing.presentation.location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.feature.locationsharing.mapErrorToLocationSharingDialogModel
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.locationsharing.exitSessionAndRetry
import com.galrotra.locationsharing.api.FollowUpAction
import com.galrotra.locationsharing.api.LocationSharingError
import com.galrotra.ui.compose.customcomposables.ONXYellowstoneAlertDialog
import com.galrotra.ui.utils.getActivity
import kotlinx.coroutines.launch

/** Shows a location-sharing [error] as its dialog; its buttons clear it, or leave the other session and retry. */
@Composable
fun LocationSharingErrorDialogWrapper(error: LocationSharingError) {
    val context = LocalContext.current
    // Throws when the context has no activity behind it, because the view model below needs an
    // activity as its owner.
    val activity = remember(context) { context.getActivity() ?: error("Can't find activity") }
    // Scoping to the activity gives the same instance that other callers scoped to that activity
    // get, so clearing the error here clears it for them too.
    val sessionViewModel = viewModel<LocationSharingSessionViewModel>(viewModelStoreOwner = activity)
    val sessionState by sessionViewModel.sessionState.collectAsState()
    val metadata = (sessionState as? SessionUiState.Idle)?.metadata
    val scope = rememberCoroutineScope()
    val model = mapErrorToLocationSharingDialogModel(
        sessionId = metadata?.id,
        context = context,
        locationSharingError = error,
        maxActiveUsers = metadata?.maxMembers,
        lastKnownSessionOwnerName = metadata?.members?.firstOrNull { it.isOwner }?.name.orEmpty(),
        onClearError = sessionViewModel::clearErrorState,
        onClearErrorAndResetLoading = sessionViewModel::clearErrorState,
        onExitAndJoinNewSession = { followUpAction, otherSession, currentUserIsOwner ->
            scope.launch {
                // With no follow-up action given, the retry starts a new session.
                exitSessionAndRetry(otherSession, sessionViewModel, followUpAction ?: FollowUpAction.StartNewSession, currentUserIsOwner)
            }
        },
        onStayInCurrentSession = { _, _, _ -> sessionViewModel.clearErrorState() },
    )
    // Back or outside taps try the model's dismiss action first, then its back-press action, and
    // fall back to clearing the error.
    ONXYellowstoneAlertDialog(
        title = model.title,
        message = model.message,
        confirmText = model.confirmButtonTextRes,
        onConfirmClick = { model.onConfirm(true) },
        dismissText = model.dismissButtonTextRes,
        onDismissRequest = { (model.onDismiss ?: model.onBackPress ?: sessionViewModel::clearErrorState).invoke() },
    )
}
