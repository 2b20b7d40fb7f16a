package com.galrotra.galrotra.drivingmode.stats.trackerstats.compose

import kotlinx.collections.immutable.ImmutableList

// Represents the content to display within the stats panel
sealed class StatsUiState(val statsList: ImmutableList<StatsItemDisplay>)
