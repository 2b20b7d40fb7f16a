package com.galrotra.hunt.uccliveevents.presentation.state

import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveMessageItemState
import com.galrotra.hunt.uccliveevents.presentation.features.status.state.UCCLiveEventsConnectionUiState
import com.galrotra.hunt.uccliveevents.presentation.features.status.state.UCCLiveEventsMetricsState

/**
 * Starts hidden, with default connection and metrics state and an empty event list.
 */
data class UCCLiveEventsDebugSheetUiState(
    val isVisible: Boolean = false,
    val connectionState: UCCLiveEventsConnectionUiState = UCCLiveEventsConnectionUiState(),
    val metricsState: UCCLiveEventsMetricsState = UCCLiveEventsMetricsState(),
    val events: List<UCCLiveMessageItemState> = emptyList(),
)
