/*
 * Names the My Content analytics events, each sent as the string in value: one per list viewed
 * (all content and each markup type), plus events for filtering, clearing a filter and sorting.
 */
package com.galrotra.galrotra.content.common.analytics

/** Names of the My Content list analytics events. */
enum class MyContentAnalyticsEvent(val value: String) {
    ALL_CONTENT_LIST_VIEWED("all_content_list_viewed"),
    WAYPOINT_LIST_VIEWED("waypoint_list_viewed"),
    LINE_LIST_VIEWED("line_list_viewed"),
    SHAPE_LIST_VIEWED("shape_list_viewed"),
    TRACK_LIST_VIEWED("track_list_viewed"),
    ROUTE_LIST_VIEWED("route_list_viewed"),
    CONTENT_LIST_FILTER_ENABLED("content_list_filter_enabled"),
    CONTENT_LIST_FILTER_CLEARED("content_list_filter_cleared"),
    CONTENT_LIST_SORTED("content_list_sorted"),
}
