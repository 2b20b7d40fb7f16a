package com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event

// Emitted when user clicks the "Pause" button in driving mode scrim
data object PauseButtonClicked : TrackerStatsUiEvent()
