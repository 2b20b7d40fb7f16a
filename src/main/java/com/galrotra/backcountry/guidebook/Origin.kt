package com.galrotra.backcountry.guidebook

/**
 * Where a guidebook (ski tour) flow was opened from; origin is the value reported to analytics.
 */
enum class Origin(val origin: String) {
    DEEPLINK("deeplink"),
    DISCOVER("discover"),
    DISCOVER_LOW_ANGLE("discover low angle"),
    DISCOVER_ALL_LOW_ANGLE("discover all low angle"),
    MAPTAP("map tap"),
    MULTIQUERY("multiquery"),
    QUERY_CARD("query card"),
    QUERY_CARD_LIST("query card list"),
    SEARCH("search"),
}
