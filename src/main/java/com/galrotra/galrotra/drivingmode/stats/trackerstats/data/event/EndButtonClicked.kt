package com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event

// Emitted when user clicks the "End" button in driving mode scrim
data object EndButtonClicked : TrackerStatsUiEvent()
