/*
 * Builds the location-sharing manage-access sheet as composable lambdas rather than composables.
 * Each function takes its state and callbacks now and returns content for a sheet host to invoke
 * later. The body lists the members from the manage-access state, routes taps and removals to the
 * manage-access view model as UI events, and ends with the actions block, which also gets the
 * share-link generator from the session view model.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.sharing.presentation.manageaccess.LocationSharingManageAccessViewModel
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The manage-access sheet's body: the session's members (tap one to see them; the owner removes others), then the actions. */
fun locationSharingSheetContent(
    activeSessionId: String,
    trackingOrigin: String,
    sessionViewModel: LocationSharingSessionViewModel,
    manageAccessViewModel: LocationSharingManageAccessViewModel,
    manageAccessUiState: LocationSharingManageAccessState,
): @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Members appear in the state's order, and an empty list leaves only the actions. Only an
        // owner viewer sees remove buttons, and never on an owner's row. A member with a null id
        // ignores taps.
        manageAccessUiState.members.forEach { member ->
            LocationSharingMemberRow(
                member = member,
                canRemove = manageAccessUiState.viewerIsOwner && !member.isOwner,
                onTap = { member.id?.let { manageAccessViewModel.handleUIEvent(LocationSharingManageAccessUIEvent.MemberTapped(it)) } },
                onRemove = {
                    manageAccessViewModel.handleUIEvent(LocationSharingManageAccessUIEvent.RemoveSingleUser(activeSessionId, member))
                },
            )
        }
        // The actions get the same session id and origin as the rows. The link generator is passed
        // as a method reference, so a link is made only when the actions call it.
        LocationSharingManageAccessActions(
            state = manageAccessUiState,
            activeSessionId = activeSessionId,
            bundledOrigin = trackingOrigin,
            generateShareLink = sessionViewModel::locationSharingShareLink,
            event = manageAccessViewModel::handleUIEvent,
        )
    }
}

/** The sheet's header: back and the screen's title. */
fun locationSharingSheetTopBar(
    state: LocationSharingManageAccessState,
    onBackPressed: () -> Unit,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing200),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cancel simply runs onBackPressed; the header keeps no state of its own.
        YSButtonGhost(text = stringResource(R.string.common_cancel), onClick = onBackPressed, size = YSButtonSize.MED)
        Text(
            text = stringResource(R.string.location_sharing_manage_access_title),
            style = YellowstoneTheme.typography.textTitle5,
            color = YellowstoneTheme.colors.textPrimary,
        )
    }
}

/**
 * A row is clickable across its full width. The remove button is a separate target shown only when
 * canRemove is true.
 */
@Composable
private fun LocationSharingMemberRow(member: LocationSharingMember, canRemove: Boolean, onTap: () -> Unit, onRemove: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onTap).padding(YellowstoneTheme.spacing.spacing200),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // Falls back to the member's initials when there is no name.
            Text(text = member.name ?: member.nameInitials, color = YellowstoneTheme.colors.textPrimary)
            // An online member shows the online text; any other member shows lastSeen, and when
            // that is null no status line is drawn.
            val status = if (member.isOnline) stringResource(R.string.location_sharing_status_online) else member.lastSeen
            status?.let { Text(text = it, color = YellowstoneTheme.colors.textSecondary) }
        }
        if (canRemove) {
            YSButtonGhost(text = stringResource(R.string.share_receive_location_remove_member_accept), onClick = onRemove, size = YSButtonSize.MED)
        }
    }
}
