/*
 * Pairs a rating value with its submission count; either may be null.
 */
package com.galrotra.galrotra.featurequery.overview

data class CommunityRating(
    val value: Double?,
    val totalSubmitted: Int?,
)
