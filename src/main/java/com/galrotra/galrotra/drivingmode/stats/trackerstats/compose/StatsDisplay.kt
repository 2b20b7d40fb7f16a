package com.galrotra.galrotra.drivingmode.stats.trackerstats.compose

// Represents the bearing and stats item displays
data class StatsDisplay(
    val uiState: StatsUiState,
    val bearing: Float,
    val showDrivingModeScrim: Boolean,
)
