package com.galrotra.search

/** A quick-search amenity (a toggle's); [slug] names it. */
enum class AmenityDisplay(val slug: String) {
    WILDFLOWERS("wildflowers"),
    SCENIC("scenic"),
    LAKES("lakes"),
    WATERFALLS("waterfalls"),
    DOG_FRIENDLY("dog-friendly"),
    LESS_CROWDED("less-crowded"),
    HOT_SPRINGS("hot-springs"),
    HIKING_ACCESS("hiking-access"),
    MINES("mines"),
}
