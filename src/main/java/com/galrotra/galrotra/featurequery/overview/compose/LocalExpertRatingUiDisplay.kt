/*
 * Holds a numeric rating for display, typed as local expert unless overridden.
 */
package com.galrotra.galrotra.featurequery.overview.compose

data class LocalExpertRatingUiDisplay(
    val value: Double,
    val type: OverviewStarRatingType = OverviewStarRatingType.LOCAL_EXPERT
)
