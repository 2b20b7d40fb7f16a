package com.galrotra.galrotra.drivingmode.stats.trackerstats.compose

import kotlinx.collections.immutable.ImmutableList

// Represents content if the track is being recorded.
data class Tracking(val stats: ImmutableList<StatsItemDisplay>) : StatsUiState(stats)
