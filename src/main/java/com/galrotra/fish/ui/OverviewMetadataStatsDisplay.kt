/*
 * Renders a horizontal strip of metadata stats, where each stat shows an icon with its value and
 * unit above a label string. OverviewMetadataStats lays out one MetadataStatItem per stat and puts
 * a divider between neighbours. MetadataStatItem chooses between a "missing" text and
 * IconValueAndUnit. IconValueAndUnit swaps the icon for a lock and hides the value while locked.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun OverviewMetadataStats(
    stats: Stats,
    lockedState: UiLockedState,
    modifier: Modifier = Modifier
) {
    // Padding is applied before the caller's modifier, so anything the caller chains on is drawn
    // inside that padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
                vertical = YellowstoneTheme.spacing.spacing150
            )
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives every item an equal share of the width left after the dividers.
        stats.forEachIndexed { index, stat ->
            MetadataStatItem(
                data = stat,
                lockedState = lockedState,
                modifier = Modifier.weight(1f)
            )
            // Dividers go only between items, so three stats get two dividers, one stat gets none,
            // and an empty list renders an empty row.
            if (index < stats.lastIndex) {
                OverviewSpacer()
            }
        }
    }
}

@Composable
fun OverviewSpacer() {
    Spacer(
        modifier = Modifier
            .width(1.dp)
            .size(1.dp, 52.dp)
            .background(YellowstoneTheme.colors.dividerBase)
    )
}

@Composable
fun MetadataStatItem(
    data: MetadataStatData,
    lockedState: UiLockedState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The missing text appears only for a null or blank value while unlocked. When locked, the
        // icon path is always taken, so a missing value is not revealed.
        when {
            data.value.isNullOrBlank() && lockedState != UiLockedState.LOCKED -> Text(
                text = stringResource(R.string.fish_metadata_missing),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1Bold
            )

            else -> IconValueAndUnit(data = data, lockedState = lockedState)
        }
        // The label is a string resource id and is shown in every state.
        Text(
            modifier = Modifier,
            text = stringResource(data.label),
            color = YellowstoneTheme.colors.textTertiary,
            style = YellowstoneTheme.typography.textMetadata1
        )
    }
}

@Composable
fun IconValueAndUnit(
    data: MetadataStatData,
    lockedState: UiLockedState
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This `when` has no else branch, so it must cover every UiLockedState value: LOCKED and
        // UNLOCKED.
        val painterId = when (lockedState) {
            UiLockedState.LOCKED -> com.galrotra.yellowstone.R.drawable.yslock
            UiLockedState.UNLOCKED -> data.iconRes
        }
        Icon(
            painter = painterResource(painterId),
            contentDescription = null,
            modifier = Modifier.size(YellowstoneTheme.sizing.sizing200),
            tint = YellowstoneTheme.colors.iconPrimary
        )
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Bottom) {
            // While locked, only the lock icon and any unit are shown, for example a lock followed
            // by "kg".
            if (lockedState == UiLockedState.UNLOCKED) {
                Text(
                    text = data.value ?: "",
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textBody1Bold
                )
            }
            data.unit?.let { unit ->
                Text(
                    text = stringResource(unit),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textBody2
                )
            }
        }
    }
}
