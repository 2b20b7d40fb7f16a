package com.galrotra.galrotra.car.v2.debug

/** The Android Auto map handlers' log tags. */
enum class AADebugTags {
    ACTIVE_TRACK_LAYER_HANDLER,
    MY_CONTENT_AREA_HANDLER,
    MY_CONTENT_LINE_HANDLER,
    MY_CONTENT_ROUTE_HANDLER,
    MY_CONTENT_TRACK_HANDLER,
    MY_CONTENT_WAYPOINT_HANDLER,
    NAVIGATION_ROUTE_HANDLER,
    OFFLINE_BOUNDS_HANDLER,
    SEARCH_NEARBY_HANDLER,
}

/** The Timber tag of a handler: "AA_" and the tag's name. */
fun AADebugTags.getDebugTag(): String = "AA_$name"
