package com.galrotra.galrotra.drivingmode.stats.trackerstats.compose

import kotlinx.collections.immutable.ImmutableList

// Represents content if the track is paused.
data class Paused(val stats: ImmutableList<StatsItemDisplay>) : StatsUiState(stats)
