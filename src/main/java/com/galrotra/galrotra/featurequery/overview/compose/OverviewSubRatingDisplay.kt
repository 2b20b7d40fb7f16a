package com.galrotra.galrotra.featurequery.overview.compose

/** A local expert sub-rating (solitude, difficulty or complexity); null where not rated. */
data class OverviewSubRatingDisplay(
    val value: Int?,
    val type: OverviewSubRatingType,
)
