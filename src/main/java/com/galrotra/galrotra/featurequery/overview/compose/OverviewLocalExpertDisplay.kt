package com.galrotra.galrotra.featurequery.overview.compose

/** The local expert card of a classic route: the ratings and the three sub-ratings. */
data class OverviewLocalExpertDisplay(
    val ratings: OverviewRatingsUiDisplay,
    val solitude: OverviewSubRatingDisplay,
    val difficulty: OverviewSubRatingDisplay,
    val complexity: OverviewSubRatingDisplay,
)
