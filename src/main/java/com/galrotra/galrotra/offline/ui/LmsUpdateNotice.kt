/*
 * Draws a full-width update notice: a title and a message from string resources, and a button that
 * calls onUpdateClick directly. It keeps no state, so the caller decides when it shows.
 */
package com.galrotra.galrotra.offline.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R

/**
 * The offline maps tab's notice that saved maps need an update to keep working, with its update button.
 */
@Composable
fun LmsUpdateNotice(onUpdateClick: () -> Unit) {
    // Both texts use onBackground on the Surface's background color, the Material pairing that
    // keeps them readable in either theme. The button label keeps the button's own content color.
    Surface(color = MaterialTheme.colorScheme.background, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(stringResource(R.string.offline_maps_update_notice_title), color = MaterialTheme.colorScheme.onBackground)
            Text(stringResource(R.string.offline_maps_update_notice_message), color = MaterialTheme.colorScheme.onBackground)
            Button(onClick = onUpdateClick, modifier = Modifier.padding(top = 8.dp)) {
                Text(stringResource(R.string.offline_maps_update_notice_update))
            }
        }
    }
}
