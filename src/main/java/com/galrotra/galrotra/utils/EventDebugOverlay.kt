package com.galrotra.galrotra.utils

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galrotra.analyticsevents.external.AnalyticsEvent
import kotlinx.coroutines.flow.StateFlow

/** The analytics events debug overlay over the map (employees): the latest events sent, newest first, each with the time it was sent. */
@Composable
fun EventDebugOverlay(probeEvents: StateFlow<List<Pair<AnalyticsEvent, String>>>) {
    val events by probeEvents.collectAsState()
    Column(modifier = Modifier.fillMaxWidth()) {
        events.forEach { (event, sentAt) ->
            Text(text = "$sentAt ${event.name} ${event.properties}", color = Color.Red)
        }
    }
}
