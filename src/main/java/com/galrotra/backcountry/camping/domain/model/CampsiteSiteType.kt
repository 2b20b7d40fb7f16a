package com.galrotra.backcountry.camping.domain.model

/** A campsite's kind, as its amenities (by slug) tell it. */
enum class CampsiteSiteType(private val slug: String?) {
    CABIN("cabin"),
    GROUP("group"),
    RV("rv"),
    TENT("tent"),
    UNKNOWN(null),
    ;

    companion object {
        /** The first kind whose amenity the campsite lists; [UNKNOWN] when none does. */
        fun fromAmenitySlugs(slugs: List<String>): CampsiteSiteType =
            entries.firstOrNull { it.slug != null && it.slug in slugs } ?: UNKNOWN
    }
}
