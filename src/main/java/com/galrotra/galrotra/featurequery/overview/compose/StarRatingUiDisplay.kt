package com.galrotra.galrotra.featurequery.overview.compose

import com.galrotra.backcountry.common.ui.model.LocalExpertRatings
import com.galrotra.galrotra.featurequery.overview.CommunityRating

/** A missing value or count shows as zero. */
fun CommunityRating.toStarRatingUiDisplay() = CommunityRatingUiDisplay(value = value ?: 0.0, count = totalSubmitted ?: 0)

/** The quality rating is the one shown as stars; with none there is no local expert rating. */
fun LocalExpertRatings.toStarRatingUiDisplay() = quality?.let { LocalExpertRatingUiDisplay(value = it) }
