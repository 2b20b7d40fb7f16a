/*
 * Lays a member's card out as a column of text lines over a row of three text buttons, all driven
 * by the arguments. A null member still shows a card, with the fallback name and only the buttons
 * that do not need member data.
 */
package com.galrotra.galrotra.locationsharing.profilecard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The card of a location-sharing member: name, when last seen (in the skin's colour), and its actions. Sharing
 * passes the member's latest point; there is nothing to share while offline or without a point.
 */
@Composable
fun ProfileCardScreen(
    member: LocationSharingMember?,
    isOnline: Boolean,
    skin: ProfileCardSkin,
    onDismiss: () -> Unit,
    onShare: (Double, Double) -> Unit,
    onManageAccess: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // The name falls back to the initials, then to the unknown-member text.
        Text(
            text = member?.name ?: member?.nameInitials ?: stringResource(R.string.mapfq_profile_card_unknown_member),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4,
        )
        // The line is omitted when lastSeen is null. Otherwise its value fills the string's format
        // argument.
        member?.lastSeen?.let { lastSeen ->
            Text(stringResource(R.string.mapfq_profile_card_last_seen, lastSeen), color = skin.lastSeenTextColor())
        }
        if (!isOnline) Text(stringResource(R.string.mapfq_profile_card_offline), color = YellowstoneTheme.colors.textSecondary)
        Row {
            // Takes the first entry of points. A null member or an empty list leaves point null
            // and disables sharing.
            val point = member?.points?.firstOrNull()
            // The click re-checks point, so a null point never reaches onShare.
            TextButton(onClick = { point?.let { onShare(it.latitude, it.longitude) } }, enabled = isOnline && point != null) {
                Text(stringResource(R.string.mapfq_profile_card_share))
            }
            // Manage access and close stay enabled while offline and for a null member.
            TextButton(onClick = onManageAccess) { Text(stringResource(R.string.mapfq_profile_card_manage_access)) }
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.mapfq_profile_card_close)) }
        }
    }
}
