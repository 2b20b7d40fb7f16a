/*
 * Compose rows for the live-events debug list. The event row shows the entity type, action, entity
 * id and latency; the error row shows the error's message. Both rows are clickable as a whole and
 * carry a Copy button that reports separately through onCopyClick.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.events

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveEventErrorItemState
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveEventItemState

/** One event row of the live events list: what happened to which entity, its latency, and a copy button. */
@Composable
fun UCCLiveEventItem(
    eventItemState: UCCLiveEventItemState,
    onClick: () -> Unit,
    onCopyClick: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the texts the space the Copy button leaves, keeping the button at the
        // row's end.
        Column(Modifier.weight(1f)) {
            Text("${eventItemState.entityType} ${eventItemState.action}")
            Text("${eventItemState.entityId} · ${eventItemState.latencyMillis} ms")
        }
        TextButton(onClick = onCopyClick) { Text("Copy") }
    }
}

/** One error row of the live events list, with a copy button. */
@Composable
fun UCCLiveEventErrorItem(
    errorItemState: UCCLiveEventErrorItemState,
    onClick: () -> Unit,
    onCopyClick: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // The message takes the remaining width, so a long message wraps instead of pushing the
        // button out of the row.
        Text(errorItemState.message, Modifier.weight(1f))
        TextButton(onClick = onCopyClick) { Text("Copy") }
    }
}
