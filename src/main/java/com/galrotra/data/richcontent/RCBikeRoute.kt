/*
 * Models a bike route as one kind of RCRouteType; only the id is required, while the name,
 * favorite flag, ratings and comment count default to null.
 */
package com.galrotra.data.richcontent

data class RCBikeRoute(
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
