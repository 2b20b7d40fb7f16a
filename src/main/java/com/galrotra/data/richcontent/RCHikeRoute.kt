package com.galrotra.data.richcontent

/**
 * Hike route details; same shape as [RCBikeRoute].
 */
data class RCHikeRoute(
    val id: String,
    val name: String? = null,
    val favorited: Boolean? = null,
    val communityQualityRating: RCCommunityQualityRatingDomain? = null,
    val localExpertComplexityRating: Double? = null,
    val localExpertDifficultyRating: Double? = null,
    val localExpertQualityRating: Double? = null,
    val localExpertSolitudeRating: Double? = null,
    val commentCount: Int? = null,
) : RCRouteType()
