package com.galrotra.data.richcontent

/**
 * Which amenity route queries run on every amenity search, in this order.
 */
data class RichContentQueryConfig(
    val highFrequencyAmenityQueries: Set<AmenityRouteQuery>,
)
