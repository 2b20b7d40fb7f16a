/*
 * Draws the preview's header from NavigationPreviewState: a back button, then one row per
 * destination in the order of the state's list. The move-up and remove buttons never change the
 * state themselves. They hand the caller a reordered copy of the list or the tapped stop, so a
 * change only shows once the caller updates the state that comes back in.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R

/**
 * The navigation preview's top bar: back, then the route's destinations in order; a destination moves up a place, and
 * with more than one, a stop is removed.
 */
@Composable
internal fun NavigationPreviewTopBar(
    state: NavigationPreviewState,
    backPressed: () -> Unit,
    onOrderUpdated: (List<NavigationDestinationDisplayValues>) -> Unit,
    onRemoveStop: (NavigationDestinationDisplayValues) -> Unit,
) {
    // Built once per composition. Each row's move-up lambda captures this list, so the index it
    // uses matches the row that was drawn.
    val stops = state.destinations.map { NavigationDestinationDisplayValues(it.destinationOrder, it.name, it.locationSubtitle) }
    Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(8.dp)) {
        IconButton(onClick = backPressed) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.header_back_description))
        }
        stops.forEachIndexed { index, stop ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(stop.destinationName.orEmpty())
                    // The subtitle line appears only when the stop has a location.
                    stop.destinationLocation?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
                // The first row gets no button, since index - 1 would be -1. The list is a mutable
                // copy, so stops stays untouched. Example: [A, B, C] with C tapped removes index 2
                // and inserts it at 1, giving [A, C, B].
                if (index > 0) TextButton(onClick = { onOrderUpdated(stops.toMutableList().apply { add(index - 1, removeAt(index)) }) }) {
                    Text(stringResource(R.string.routing_nav_move_up))
                }
                // A single remaining stop gets no remove button, so this bar can't empty the list.
                if (stops.size > 1) TextButton(onClick = { onRemoveStop(stop) }) { Text(stringResource(R.string.routing_nav_remove_stop)) }
            }
        }
    }
}
