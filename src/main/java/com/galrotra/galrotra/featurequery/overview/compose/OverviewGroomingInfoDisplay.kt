package com.galrotra.galrotra.featurequery.overview.compose

import java.net.URL

/** How and by whom a trail is groomed. */
data class OverviewGroomingInfoDisplay(
    val frequency: String?,
    val season: String?,
    val by: String?,
    val website: URL?,
)
