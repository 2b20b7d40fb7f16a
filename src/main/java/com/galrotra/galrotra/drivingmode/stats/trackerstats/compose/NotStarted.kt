package com.galrotra.galrotra.drivingmode.stats.trackerstats.compose

import kotlinx.collections.immutable.ImmutableList

// Represents content if the track has not started yet.
data class NotStarted(val stats: ImmutableList<StatsItemDisplay>) : StatsUiState(stats)
