package com.galrotra.galrotra.featurequery.overview.compose

/** The backcountry stat strip: difficulty, distance, elevation gain and maximum, total time. */
data class OverviewStatCollectionDisplay(
    val difficulty: OverviewStatDisplay?,
    val distance: OverviewStatDisplay?,
    val elevationGain: OverviewStatDisplay?,
    val elevationMax: OverviewStatDisplay?,
    val totalTime: OverviewStatDisplay?,
    val isSnow: Boolean,
    val isHikeAndBackcountry: Boolean,
)
