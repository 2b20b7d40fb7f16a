package com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event

// Emitted when user clicks the "Resume" button in driving mode scrim
data object ResumeButtonClicked : TrackerStatsUiEvent()
