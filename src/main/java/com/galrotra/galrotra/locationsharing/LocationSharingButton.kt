package com.galrotra.galrotra.locationsharing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.galrotra.feature.locationsharing.LocationSharingButtonUIEvent
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingErrorDialogWrapper
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonState

/**
 * The Go & Track tab's location-sharing button, shown to members in the location-sharing MVP: the first tap shows the
 * MVP tutorial ([LocationSharingButtonViewModel], once); after it, a tap starts sharing the user's location
 * ([LocationSharingSessionViewModel.startSession], which checks the initiate rollout), or, while a session runs,
 * opens the session's manage-access screen. A session that could not start (e.g. the member is still in another one)
 * shows its error dialog here; a running session's errors show on its manage-access screen.
 */
@Composable
fun LocationSharingButton(
    viewModel: LocationSharingSessionViewModel,
    buttonViewModel: LocationSharingButtonViewModel,
    onManageAccess: (sessionId: String) -> Unit,
) {
    val enabled by viewModel.isMvpEnabledFlow.collectAsState()
    val state by viewModel.sessionState.collectAsState()
    val buttonState by buttonViewModel.locationSharingButtonState.collectAsState()
    val error by viewModel.sessionErrorState.collectAsState()
    if (!enabled) return
    val sessionId = (state as? SessionUiState.Idle)?.metadata?.id
    if (sessionId == null) error?.let { LocationSharingErrorDialogWrapper(it) }
    YSButtonSecondary(
        text = stringResource(if (sessionId == null) R.string.location_sharing_start else R.string.location_sharing_manage_access_title),
        onClick = {
            when {
                sessionId != null -> onManageAccess(sessionId)
                buttonState.preambleMVPNeedsToBeShown -> buttonViewModel.onUIEvent(LocationSharingButtonUIEvent.ButtonTapped)
                else -> viewModel.startSession()
            }
        },
        state = if (state is SessionUiState.Loading) YSButtonState.LOADING else YSButtonState.ENABLED,
    )
}
