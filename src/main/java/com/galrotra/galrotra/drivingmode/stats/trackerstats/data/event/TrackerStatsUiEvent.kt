package com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event

// Represents the tracker events that can occur to change the state of the driving mode scrim
sealed class TrackerStatsUiEvent
