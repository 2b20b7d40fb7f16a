package com.galrotra.galrotra.drivingmode.stats.trackerstats.compose

// Represents content to display in each card of the driving mode scrim
data class StatsItemDisplay(
    val stat: String = "--",
    val subTitle: Int,
    val units: Int? = null
)
