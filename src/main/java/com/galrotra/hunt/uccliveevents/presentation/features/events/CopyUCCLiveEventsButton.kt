/*
 * Secondary buttons for copying events, one for the whole list and one for a single event. The
 * list button takes its enabled state from the action bar state's isClearEnabled, and the
 * single-event button is always enabled. Both hand clicks straight to the caller's onClick.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.hunt.uccliveevents.presentation.features.actionbar.state.UCCLiveEventsActionBarState
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun CopyUCCLiveEventsButton(
    modifier: Modifier = Modifier,
    state: UCCLiveEventsActionBarState,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) lets the button take the width left over in the full-width row.
        YSButtonSecondary(
            modifier = Modifier
                .weight(1f)
                .width(40.dp),
            size = YSButtonSize.SMALL,
            style = YSButtonStyle.FULL,
            text = "Copy All UCC Events",
            state = if (state.isClearEnabled) {
                YSButtonState.ENABLED
            } else {
                YSButtonState.DISABLED
            },
            onClick = onClick
        )
    }
}

@Composable
fun CopyButton(onClick: () -> Unit) {
    // Unlike the list button, this row takes no modifier from the caller and does not fill the
    // width. It adds vertical padding instead.
    Row(
        modifier = Modifier
            .padding(
                vertical = YellowstoneTheme.spacing.spacing100
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        YSButtonSecondary(
            modifier = Modifier
                .weight(1f)
                .width(40.dp),
            size = YSButtonSize.SMALL,
            style = YSButtonStyle.FULL,
            text = "Copy UCC Event",
            state = YSButtonState.ENABLED,
            onClick = onClick
        )
    }
}
