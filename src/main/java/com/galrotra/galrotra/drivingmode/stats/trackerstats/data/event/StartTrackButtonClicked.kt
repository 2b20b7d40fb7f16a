package com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event

// Emitted when user clicks the "Start Track" button in driving mode scrim
data object StartTrackButtonClicked : TrackerStatsUiEvent()
