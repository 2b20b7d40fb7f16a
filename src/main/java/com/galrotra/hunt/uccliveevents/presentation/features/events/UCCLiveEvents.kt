/*
 * Shows live messages, each an event or an error, as a lazily built vertical list, or a
 * placeholder with two lines of text when the list is empty. Each row sends its clicks and copy
 * clicks back through the lambdas passed in: an event row reports its event id or its item state,
 * and an error row reports its received time or its item state. The caller owns the list and all
 * handling, and the composable keeps no state of its own.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveEventErrorItemState
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveEventItemState
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveMessageItemState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * With every parameter defaulted, a call with no arguments shows the empty placeholder and ignores
 * all clicks.
 */
@Composable
fun UCCLiveEvents(
    modifier: Modifier = Modifier,
    list: List<UCCLiveMessageItemState> = emptyList(),
    onEventClick: (String) -> Unit = {},
    onErrorClick: (Long) -> Unit = {},
    onCopyItemClick: (UCCLiveEventItemState) -> Unit = {},
    onCopyErrorClick: (UCCLiveEventErrorItemState) -> Unit = {}
) {
    // The empty case gets its own layout rather than a LazyColumn with no items, so the user sees
    // an explanation instead of a blank area.
    if (list.isEmpty()) {
        // The column fills the space given, centering its text vertically and aligning it to the
        // start edge.
        Column(
            modifier = modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "No events received yet.",
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3
            )
            Text(
                text = "Only route editing events are returned at this time.",
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle6
            )
        }
    } else {
        // The content lambda is remembered with the list and all four callbacks as keys, so a new
        // lambda is built only when one of them changes.
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(vertical = YellowstoneTheme.spacing.spacing100),
            verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
            content = remember<LazyListScope.() -> Unit>(list, onEventClick, onErrorClick, onCopyItemClick, onCopyErrorClick) { {
                // Keys must be unique in the list, so each event id and each error received time
                // may appear only once. The "event_" and "error_" prefixes keep an event and an
                // error with the same text from sharing a key.
                items(
                    count = list.size,
                    key = { index ->
                        val listItem = list[index]
                        when (listItem) {
                            is UCCLiveMessageItemState.Event -> "event_" + listItem.eventItemState.eventId
                            is UCCLiveMessageItemState.Error -> "error_" + listItem.errorItemState.eventReceivedTime
                        }
                    }
                ) { index ->
                    val listItem = list[index]
                    // Each click lambda captures the item at this index, so the callback gets that
                    // row's id, time or state.
                    when (listItem) {
                        is UCCLiveMessageItemState.Event -> UCCLiveEventItem(
                            eventItemState = listItem.eventItemState,
                            onClick = { onEventClick(listItem.eventItemState.eventId) },
                            onCopyClick = { onCopyItemClick(listItem.eventItemState) }
                        )
                        is UCCLiveMessageItemState.Error -> UCCLiveEventErrorItem(
                            errorItemState = listItem.errorItemState,
                            onClick = { onErrorClick(listItem.errorItemState.eventReceivedTime) },
                            onCopyClick = { onCopyErrorClick(listItem.errorItemState) }
                        )
                    }
                }
            } }
        )
    }
}
