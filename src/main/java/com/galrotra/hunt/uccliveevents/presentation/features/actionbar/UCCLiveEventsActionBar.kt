/*
 * Draws the debug screen's connection controls from a state object: an optional info label, then a
 * row of three equal-width buttons for connect, disconnect and clear. While auto connect is on,
 * the label appears and connect and disconnect are shown disabled whatever their own flags say,
 * while clear follows only its own flag. The composable emits up to two rows directly into the
 * caller's layout without wrapping them, and it applies the caller's modifier to both rows.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.actionbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.hunt.uccliveevents.presentation.features.actionbar.state.UCCLiveEventsActionBarState
import com.galrotra.yellowstone.ui.components.button.YSButtonDanger
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun UCCLiveEventsActionBar(
    modifier: Modifier = Modifier,
    state: UCCLiveEventsActionBarState,
    onConnectClick: () -> Unit,
    onDisconnectClick: () -> Unit,
    onClearClick: () -> Unit
) {
    // The label row is emitted only when auto connect is on, so otherwise just the button row is
    // emitted.
    if (state.isAutoConnectEnabled) {
        // Starting from an empty Modifier and chaining the caller's modifier puts the caller's
        // settings before fillMaxWidth.
        Row(
            modifier = Modifier.then(modifier).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "auto connect enabled",
                color = YellowstoneTheme.colors.textMessageInfo,
                style = YellowstoneTheme.typography.textTitle6,
            )
        }
    }
    Row(
        modifier = Modifier.then(modifier).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
        verticalAlignment = Alignment.Top
    ) {
        // Each button gets weight 1f, so the three split the row's width equally after the
        // spacing.
        YSButtonSecondary(
            modifier = Modifier.weight(1f),
            size = YSButtonSize.SMALL,
            style = YSButtonStyle.FULL,
            text = "Connect",
            state = if (state.isConnectEnabled && !state.isAutoConnectEnabled) YSButtonState.ENABLED else YSButtonState.DISABLED,
            onClick = onConnectClick
        )

        YSButtonSecondary(
            modifier = Modifier.weight(1f),
            size = YSButtonSize.SMALL,
            style = YSButtonStyle.FULL,
            text = "Disconnect",
            state = if (state.isDisconnectEnabled && !state.isAutoConnectEnabled) YSButtonState.ENABLED else YSButtonState.DISABLED,
            onClick = onDisconnectClick
        )
        // Clear ignores auto connect, so the log can still be emptied while auto connect is on.
        YSButtonDanger(
            modifier = Modifier.weight(1f),
            size = YSButtonSize.SMALL,
            style = YSButtonStyle.FULL,
            text = "Clear",
            state = if (state.isClearEnabled) YSButtonState.ENABLED else YSButtonState.DISABLED,
            onClick = onClearClick
        )
    }
}
