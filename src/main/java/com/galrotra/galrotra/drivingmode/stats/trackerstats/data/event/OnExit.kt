package com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event

// Emitted when exiting the driving mode screen
data object OnExit : TrackerStatsUiEvent()
