package com.galrotra.backcountry.mountainproject.ui.model

import com.galrotra.ui.compose.customcomposables.OverviewTextSnipDisplay
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData

/** An area's card: its quick stats, overview, further sections and Mountain Project page. */
data class MountainProjectArea(
    val quickStats: List<GridStatData.StandardShortGridStat>,
    val overviewTextSnip: OverviewTextSnipDisplay? = null,
    val sections: List<MountainProjectInfoSection> = emptyList(),
    val mpUrl: String? = null,
)
