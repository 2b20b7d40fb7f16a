package com.galrotra.galrotra.featurequery.overview.compose

/** The community rating beside the local expert rating, when there is one. */
data class OverviewRatingsUiDisplay(
    val communityRating: CommunityRatingUiDisplay,
    val localExpertRating: LocalExpertRatingUiDisplay?,
)
