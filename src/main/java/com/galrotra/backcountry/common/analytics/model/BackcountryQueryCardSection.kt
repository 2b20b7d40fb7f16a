package com.galrotra.backcountry.common.analytics.model

/** A section of a query card whose opening is reported, by the name the event carries. */
enum class BackcountryQueryCardSection(val sectionName: String) {
    NEARBY_ROUTES("Nearby Routes"),
    REVIEWS("Reviews"),
    SNOTEL("SNOTEL"),
    TRAIL_REPORTS("Trail Reports"),
    WEATHER("Weather"),
    ZONE_LIST("Zone List"),
}
