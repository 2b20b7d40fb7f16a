/*
 * Pairs a rating value with its rating count, both nullable.
 */
package com.galrotra.data.richcontent

data class RCCommunityQualityRatingDomain(
    val ratingCount: Int?,
    val ratingValue: Double?,
)
