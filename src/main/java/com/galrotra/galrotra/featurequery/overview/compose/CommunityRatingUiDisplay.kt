/*
 * Holds a star rating's value, count and type; defaults are zero and community.
 */
package com.galrotra.galrotra.featurequery.overview.compose

data class CommunityRatingUiDisplay(
  val value: Double = 0.0,
  val count: Int = 0,
  val type: OverviewStarRatingType = OverviewStarRatingType.COMMUNITY,
)
