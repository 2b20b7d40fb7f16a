/*
 * Draws the debug log as a full-screen panel of 80% opaque black: a row of icon buttons above a
 * lazy list of the lines in 11 sp monospace. Sending, clearing and closing go straight to the
 * caller's lambdas. Only scrolling is handled here, through the list state and coroutine scope
 * remembered across recompositions.
 */
package com.galrotra.galrotra.locationsharing.logging

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/** The colour of the debug log overlay's texts and icons (over its dark panel). */
internal val ContentColor = Color.White

/** The location-sharing debug log over the screen: its lines, and buttons to email, scroll to the end, clear and close. */
@Composable
internal fun DebugLogOverlayContent(lines: List<String>, onClear: () -> Unit, onSend: () -> Unit, onDismiss: () -> Unit) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f))) {
        Row(Modifier.fillMaxWidth()) {
            IconButton(onClick = onSend, content = ComposableSingletonsLocationSharingDebugLogDialogFragmentKt.emailLogsIcon)
            IconButton(
                onClick = { scope.launch { if (lines.isNotEmpty()) listState.scrollToItem(lines.lastIndex) } },
                content = ComposableSingletonsLocationSharingDebugLogDialogFragmentKt.scrollToBottomIcon,
            )
            IconButton(onClick = onClear, content = ComposableSingletonsLocationSharingDebugLogDialogFragmentKt.clearLogsIcon)
            IconButton(onClick = onDismiss, content = ComposableSingletonsLocationSharingDebugLogDialogFragmentKt.closeIcon)
        }
        LazyColumn(state = listState, modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // No key is given, so items are identified by position. Clearing or changing the lines
            // recomposes them by index.
            itemsIndexed(lines) { _, line -> Text(line, color = ContentColor, fontSize = 11.sp, fontFamily = FontFamily.Monospace) }
        }
    }
}
