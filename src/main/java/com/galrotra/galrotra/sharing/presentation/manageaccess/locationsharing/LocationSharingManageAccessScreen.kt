/*
 * Shows the manage-access bottom sheet for a location sharing session and keeps it in step with
 * the session's state. A map ViewModel and a session ViewModel are scoped to the activity, and a
 * Hilt manage-access ViewModel holds the sheet's own state. Session state flows in: an Idle state
 * carries metadata, which gives the session id and feeds member limits and ownership into the
 * manage-access ViewModel, while Idle without metadata closes the screen. Buttons and an optional
 * incoming action become UI events for the manage-access ViewModel. The confirmation dialog reads
 * its prompt flags to choose its text and to route confirm or dismiss to the right ViewModel
 * calls.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.locationsharing.api.model.LSAction
import com.galrotra.map.MapViewMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingErrorDialogWrapper
import com.galrotra.galrotra.sharing.presentation.manageaccess.LocationSharingManageAccessViewModel
import com.galrotra.ui.compose.customcomposables.ONXYellowstoneAlertDialog
import com.galrotra.ui.utils.getActivity
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun LocationSharingManageAccessScreen(
    action: LSAction? = null,
    trackingOrigin: String,
    onBackPressed: () -> Unit = {},
    onMemberTapped: (clickedSharee: String) -> Unit = {}
) {
    //region Scoped ViewModels
    val context = LocalContext.current
    // The activity is looked up once per context and throws IllegalStateException if none is
    // found, because the map and session ViewModels below need it as their store owner.
    val activity = remember(context) {
        context.getActivity() ?: error("Can't find activity")
    }
    // Scoping to the activity means every call with this owner gets the same instance, which
    // outlives this composable.
    val mapViewModel = viewModel<MapViewModel>(viewModelStoreOwner = activity)
    // The sheet opens at Full height. The check always returns true, so the sheet still moves to
    // Min or Hidden while the screen is being closed.
    val bottomSheetState = rememberYSBottomSheetState(
        initialValue = YSBottomSheetHeight.Full,
        confirmValueChange = { height ->
            // Collapsing or hiding the sheet closes the screen
            if (height == YSBottomSheetHeight.Min || height == YSBottomSheetHeight.Hidden) {
                onBackPressed.invoke()
            }
            true
        }
    )

    val sessionViewModel = viewModel<LocationSharingSessionViewModel>(
        viewModelStoreOwner = activity
    )
    val sessionState by sessionViewModel.sessionState.collectAsStateWithLifecycle()
    val sessionErrorState by sessionViewModel.sessionErrorState.collectAsStateWithLifecycle()

    // This is an empty string whenever the state is not Idle or Idle has no metadata, so events
    // built from it can carry "" as the session id.
    val activeSessionId = (sessionState as? SessionUiState.Idle)?.metadata?.id.orEmpty()

    // This ViewModel uses the current ViewModelStoreOwner rather than the activity, so it is not
    // shared the way the two ViewModels above are.
    val manageAccessViewModel = hiltViewModel<LocationSharingManageAccessViewModel>()
    val manageAccessUiState by manageAccessViewModel.manageAccessState.collectAsStateWithLifecycle()

    BackHandler { onBackPressed.invoke() }

    // A tapped member is forwarded once, then the ViewModel is told to clear it. Without the
    // clear, the key would keep the same member and a second tap on that member would not re-run
    // this effect.
    LaunchedEffect(manageAccessUiState.memberTapped) {
        val member = manageAccessUiState.memberTapped
        if (member != null) {
            onMemberTapped(member)
            manageAccessViewModel.clearMemberTapped()
        }
    }
    //endregion

    //region Triggers
    LaunchedEffect(action) {
        // This effect is keyed only on action, so it runs once per distinct action value. It uses
        // the activeSessionId from the composition that launched it and does not re-run when the
        // id changes later.
        when (action) {
            // The session ViewModel's link generator is passed as a function reference, so the
            // manage-access ViewModel can call it without holding the session ViewModel.
            LSAction.ADD_MEMBER -> manageAccessViewModel.handleUIEvent(
                LocationSharingManageAccessUIEvent.AddMembersTapped(
                    sessionId = activeSessionId,
                    generateShareLink = sessionViewModel::locationSharingShareLink,
                    origin = trackingOrigin
                )
            )

            LSAction.LEAVE_SESSION -> manageAccessViewModel.handleUIEvent(
                LocationSharingManageAccessUIEvent.LeaveLocationSharingManageAccess(
                    sessionId = activeSessionId,
                    origin = trackingOrigin
                )
            )

            LSAction.END_SESSION -> manageAccessViewModel.handleUIEvent(
                LocationSharingManageAccessUIEvent.EndLocationSharingManageAccess(
                    sessionId = activeSessionId,
                    origin = trackingOrigin
                )
            )

            else -> Unit
        }
    }

    // The screen closes only when the state is Idle and has no metadata. Any state other than Idle
    // leaves the screen open.
    LaunchedEffect(sessionState) {
        val idle = sessionState as? SessionUiState.Idle
        val hasActiveSession = idle?.metadata != null
        if (idle != null && !hasActiveSession) {
            onBackPressed.invoke()
        }
    }

    // This effect shares its key with the one above, so both run on every session state change.
    // For an Idle state without metadata, this one clears the manage-access state while the other
    // one navigates back.
    LaunchedEffect(sessionState) {
        val idle = sessionState as? SessionUiState.Idle ?: return@LaunchedEffect
        val metadata = idle.metadata
        if (metadata != null) {
            // The limit counts as reached when there are at least as many members as allowed. For
            // example, maxMembers 5 with 5 members gives true, and with 4 members gives false.
            manageAccessViewModel.updateManageAccessStateFromSessionState(
                metadataId = activeSessionId,
                viewerIsOwner = sessionViewModel.viewerIsSessionOwner(),
                maxMembers = metadata.maxMembers,
                isMaxUsersReached = metadata.members.size >= metadata.maxMembers
            )
        } else {
            manageAccessViewModel.terminateSession()
        }
    }
    //endregion

    // region UI
    YellowstoneTheme(
        colors = verticalColors
    ) {
        // A scrim alpha of 1f makes the scrim fully opaque behind the sheet.
        YSBottomSheetScaffold(
            state = bottomSheetState,
            scrimAlpha = 1f,
            sheetContent = locationSharingSheetContent(
                activeSessionId = activeSessionId,
                trackingOrigin = trackingOrigin,
                sessionViewModel = sessionViewModel,
                manageAccessViewModel = manageAccessViewModel,
                manageAccessUiState = manageAccessUiState,
            ),
            sheetHeader = locationSharingSheetTopBar(
                state = manageAccessUiState,
                onBackPressed = onBackPressed
            ),
        )

        // The dialog is always composed here, but it returns before drawing anything when no
        // prompt flag or member to remove is set.
        LocationSharingConfirmationDialog(
            state = manageAccessUiState,
            onConfirm = {
                when {
                    // Offline prompts are checked first, so they take priority over any other
                    // prompt that is set at the same time. Both confirm and dismiss close them the
                    // same way.
                    manageAccessUiState.showOfflineEndPrompt || manageAccessUiState.showOfflineLeavePrompt || manageAccessUiState.showOfflineRemovePrompt ->
                        manageAccessViewModel.offlinePromptDismiss()

                    // Ending the session runs in this order: the session ViewModel ends it, the
                    // local manage-access state is cleared, the map returns to FREE mode, and then
                    // the screen closes.
                    manageAccessUiState.showEndSessionPrompt -> {
                        sessionViewModel.endLocationSharingSession(trackingOrigin)
                        manageAccessViewModel.terminateSession()
                        mapViewModel.setMapViewMode(MapViewMode.FREE)
                        onBackPressed()
                    }

                    // Leaving follows the same order as ending, but calls leave instead of end on
                    // the session ViewModel.
                    manageAccessUiState.showLeaveSessionPrompt -> {
                        sessionViewModel.leaveLocationSharingSession(trackingOrigin)
                        manageAccessViewModel.terminateSession()
                        mapViewModel.setMapViewMode(MapViewMode.FREE)
                        onBackPressed()
                    }

                    // Confirming a removal passes accept = true along with the current member list
                    // from the UI state.
                    manageAccessUiState.memberToRemove != null -> {
                        manageAccessViewModel.handleRemovalDecision(
                            metadataId = activeSessionId,
                            accept = true,
                            members = manageAccessUiState.members
                        )
                    }
                }
            },
            onDismiss = {
                when {
                    // Dismiss uses the same priority order as confirm, so an offline prompt is
                    // closed before any other flag is looked at.
                    manageAccessUiState.showOfflineEndPrompt
                            || manageAccessUiState.showOfflineLeavePrompt
                            || manageAccessUiState.showOfflineRemovePrompt ->
                        manageAccessViewModel.offlinePromptDismiss()

                    // Dismissing the end or leave prompt passes the session id and origin to the
                    // ViewModel, while confirming calls the session ViewModel directly.
                    manageAccessUiState.showEndSessionPrompt -> {
                        manageAccessViewModel.endLocationSharingPromptDismiss(
                            activeSessionId,
                            trackingOrigin
                        )
                    }

                    manageAccessUiState.showLeaveSessionPrompt -> {
                        manageAccessViewModel.leaveLocationSharingPromptDismiss(
                            activeSessionId,
                            trackingOrigin
                        )
                    }

                    // Declining a removal goes through the same call as accepting, with accept =
                    // false.
                    manageAccessUiState.memberToRemove != null -> {
                        manageAccessViewModel.handleRemovalDecision(
                            metadataId = activeSessionId,
                            accept = false,
                            members = manageAccessUiState.members
                        )
                    }
                }
            }
        )
    }
    //endregion

    sessionErrorState?.let { error ->
        LocationSharingErrorDialogWrapper(error)
    }
}

/**
 * Builds the three event lambdas once and passes them to a landscape or portrait button layout.
 * Here the session id may be null, unlike in the screen above, which always passes a String.
 */
@Composable
fun LocationSharingManageAccessActions(
    state: LocationSharingManageAccessState,
    activeSessionId: String?,
    bundledOrigin: String,
    generateShareLink: suspend (SharePayload) -> Unit,
    event: (LocationSharingManageAccessUIEvent) -> Unit
) {
    val onAddMembers = {
        event(
            LocationSharingManageAccessUIEvent.AddMembersTapped(
                sessionId = activeSessionId,
                generateShareLink = generateShareLink,
                origin = bundledOrigin
            )
        )
    }
    val onEndSession = {
        event(
            LocationSharingManageAccessUIEvent.EndLocationSharingManageAccess(
                sessionId = activeSessionId,
                origin = bundledOrigin
            )
        )
    }
    val onLeaveSession = {
        event(
            LocationSharingManageAccessUIEvent.LeaveLocationSharingManageAccess(
                sessionId = activeSessionId,
                origin = bundledOrigin
            )
        )
    }

    Box(modifier = Modifier.wrapContentSize()) {
        when {
            // In landscape the buttons sit in a row. In portrait they are stacked and pinned to
            // the bottom centre of the box.
            LocalContext.current.isLandscapeMode() -> {
                HorizontalButtons(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(YellowstoneTheme.spacing.spacing250),
                    viewerIsOwner = state.viewerIsOwner,
                    online = state.isOnline,
                    maxUsersReached = state.isMaxUsersReached,
                    onAddMember = onAddMembers,
                    onEndSession = onEndSession,
                    onStopSharing = onLeaveSession
                )
                Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))
            }

            else -> {
                VerticalButtons(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(YellowstoneTheme.spacing.spacing250),
                    viewerIsOwner = state.viewerIsOwner,
                    online = state.isOnline,
                    maxUsersReached = state.isMaxUsersReached,
                    onAddMember = onAddMembers,
                    onEndSession = onEndSession,
                    onStopSharing = onLeaveSession
                )
            }
        }
    }
}

@Composable
fun addMemberButtonSize(): YSButtonSize {
    val config = LocalConfiguration.current
    // Widths of 384 dp or less get MED and wider screens get LARGE. For example, 360 dp gives MED
    // and 411 dp gives LARGE.
    return if (config.screenWidthDp <= 384) YSButtonSize.MED else YSButtonSize.LARGE
}

/**
 * An owner sees add and end buttons sharing the row with equal weight. Any other viewer sees a
 * single stop-sharing button.
 */
@Composable
fun HorizontalButtons(
    modifier: Modifier = Modifier,
    viewerIsOwner: Boolean = true,
    online: Boolean = false,
    maxUsersReached: Boolean = false,
    onAddMember: (() -> Unit)? = null,
    onEndSession: (() -> Unit)? = null,
    onStopSharing: (() -> Unit)? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        when {
            viewerIsOwner -> {
                val buttonSize = YSButtonSize.SMALL
                val buttonStyle = YSButtonStyle.FULL
                // Adding a member is enabled only when online and under the member limit. For
                // example, being online with the limit reached gives DISABLED.
                YSButtonSecondary(
                    modifier = Modifier.weight(1f),
                    size = buttonSize,
                    style = buttonStyle,
                    icon = YSIconContent(
                        painter = painterResource(R.drawable.ic_add_cf_member),
                        contentDescription = stringResource(R.string.add_member)
                    ),
                    text = stringResource(R.string.add_member),
                    state = if (online && !maxUsersReached) YSButtonState.ENABLED else YSButtonState.DISABLED,
                    onClick = { onAddMember?.invoke() }
                )
                // Ending the session depends only on being online. The member limit does not
                // affect it.
                YSButtonGhost(
                    modifier = Modifier.weight(1f),
                    size = buttonSize,
                    style = buttonStyle,
                    text = stringResource(R.string.end_group_ride),
                    state = when {
                        online -> YSButtonState.ENABLED
                        else -> YSButtonState.DISABLED
                    },
                    onClick = { onEndSession?.invoke() }
                )
            }

            else -> {
                // The stop-sharing button is given no state argument, so it ignores online status
                // and the member limit.
                YSButtonSecondary(
                    modifier = Modifier.fillMaxWidth(),
                    size = YSButtonSize.SMALL,
                    style = YSButtonStyle.FULL,
                    text = stringResource(R.string.stop_sharing_my_location),
                    onClick = { onStopSharing?.invoke() }
                )
            }
        }
    }
}

/**
 * Applies the same owner and enable rules as HorizontalButtons, but stacks full-width buttons. The
 * add button's size depends on screen width, and the other buttons are always LARGE.
 */
@Composable
fun VerticalButtons(
    modifier: Modifier = Modifier,
    viewerIsOwner: Boolean = true,
    online: Boolean = false,
    maxUsersReached: Boolean = false,
    onAddMember: (() -> Unit)? = null,
    onEndSession: (() -> Unit)? = null,
    onStopSharing: (() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when {
            viewerIsOwner -> {
                // The add button's accessible label comes from contentDescription, and its size
                // comes from addMemberButtonSize.
                YSButtonSecondary(
                    text = "",
                    modifier = Modifier.fillMaxWidth(),
                    size = addMemberButtonSize(),
                    style = YSButtonStyle.FULL,
                    icon = YSIconContent(
                        painter = painterResource(R.drawable.ic_add_cf_member),
                        contentDescription = stringResource(R.string.add_member)
                    ),
                    contentDescription = stringResource(R.string.add_member),
                    state = if (online && !maxUsersReached) YSButtonState.ENABLED else YSButtonState.DISABLED,
                    onClick = { onAddMember?.invoke() }
                )
                YSButtonGhost(
                    modifier = Modifier.fillMaxWidth(),
                    size = YSButtonSize.LARGE,
                    style = YSButtonStyle.FULL,
                    text = stringResource(R.string.end_group_ride),
                    state = when {
                        online -> YSButtonState.ENABLED
                        else -> YSButtonState.DISABLED
                    },
                    onClick = { onEndSession?.invoke() }
                )
            }

            else -> {
                YSButtonSecondary(
                    modifier = Modifier.fillMaxWidth(),
                    size = YSButtonSize.LARGE,
                    style = YSButtonStyle.FULL,
                    text = stringResource(R.string.stop_sharing_my_location),
                    onClick = { onStopSharing?.invoke() }
                )
            }
        }
    }
}

/**
 * Chooses the title, body, button labels and colours from the prompt flags in the state, and
 * leaves confirm and dismiss behaviour to the caller.
 */
@Composable
internal fun LocationSharingConfirmationDialog(
    state: LocationSharingManageAccessState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val isOffline = state.showOfflineEndPrompt ||
            state.showOfflineLeavePrompt ||
            state.showOfflineRemovePrompt

    // If no flag matches, the function returns here, so no dialog is shown.
    val dialogTitle = when {
        isOffline -> stringResource(R.string.location_offline_title)
        state.showEndSessionPrompt -> stringResource(R.string.end_session_prompt_title)
        state.showLeaveSessionPrompt -> stringResource(R.string.leave_session_prompt_title)
        state.memberToRemove != null -> {
            // A null or blank name falls back to the no-name string. For example, a name of "  "
            // shows the placeholder in the title.
            val memberName = state.memberToRemove.name.orEmpty().ifBlank {
                stringResource(R.string.share_item_no_name)
            }
            stringResource(R.string.remove_location_access_title, memberName)
        }

        else -> return
    }

    // The leave prompt has no branch here, so it shows a title with no message body.
    val dialogBody = when {
        state.showOfflineEndPrompt -> stringResource(R.string.location_end_offline_message)
        state.showOfflineLeavePrompt -> stringResource(R.string.location_leave_offline_message)
        state.showEndSessionPrompt -> stringResource(R.string.end_session_prompt_body)
        state.memberToRemove != null -> stringResource(R.string.remove_location_access_warning)
        state.showOfflineRemovePrompt -> stringResource(R.string.location_remove_offline_message)
        else -> null
    }
    val textPrimary = YellowstoneTheme.colors.textPrimary
    // Offline prompts use the primary text colour for confirm. Every other prompt uses the error
    // colour.
    val confirmTextColor = when {
        isOffline -> textPrimary
        else -> YellowstoneTheme.colors.alertError
    }
    // Offline prompts match none of these branches and get the okay label.
    val confirmText = when {
        state.showEndSessionPrompt -> R.string.end_group_ride
        state.showLeaveSessionPrompt -> R.string.leave_group_ride
        state.memberToRemove != null -> R.string.share_receive_location_remove_member_accept
        else -> R.string.okay
    }
    // Offline prompts pass a null dismiss label. Removal uses its own decline label, and the other
    // prompts use cancel.
    val dismissText = when {
        isOffline -> null
        state.memberToRemove != null -> R.string.share_receive_location_remove_member_decline
        else -> R.string.common_cancel
    }

    // A dismiss request, such as a back press or a tap outside the dialog, calls the same handler
    // as the dismiss button.
    ONXYellowstoneAlertDialog(
        title = dialogTitle,
        titleColor = textPrimary,
        message = dialogBody,
        messageColor = textPrimary,
        confirmText = confirmText,
        confirmTextColor = confirmTextColor,
        dismissText = dismissText,
        dismissTextColor = textPrimary,
        onConfirmClick = { onConfirm() },
        onDismissClick = { onDismiss() },
        onDismissRequest = { onDismiss() }
    )
}
