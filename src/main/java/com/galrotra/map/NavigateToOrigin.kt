package com.galrotra.map

/**
 * Where a navigation request started; [type] is the name reported to analytics.
 */
enum class NavigateToOrigin(val type: String) {
    QUERY_CARD("query card"),
    QUERY_CARD_MARKUP_MENU("query card markup menu"),
    MARKUP_INFO_CARD("markup info card"),
    WAYPOINT_LIST("waypoint list"),
    ALL_CONTENT_LIST("all content list"),
    CONTENT_COLLECTION_MARKUP_MENU("content collection list"),
}
