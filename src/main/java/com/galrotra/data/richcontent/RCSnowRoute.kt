package com.galrotra.data.richcontent

/**
 * Snow (ski touring) route details: ATES terrain rating, the route's purpose and its steepest
 * slope in degrees.
 */
data class RCSnowRoute(
    val id: String,
    val name: String? = null,
    val favorited: Boolean? = null,
    val atesRating: Int? = null,
    val purpose: RCSnowRoutePurpose? = null,
    val slopeMax: Double? = null,
) : RCRouteType()
