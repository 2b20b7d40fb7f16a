package com.galrotra.data.richcontent

/**
 * The route queries that can search routes by amenity.
 */
enum class AmenityRouteQuery { HIKE, OFFROAD }
