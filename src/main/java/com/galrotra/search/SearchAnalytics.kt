package com.galrotra.search

import com.galrotra.analyticsevents.external.AnalyticsEvent

/** The search events. */
object SearchAnalytics {
    /** A search screen was opened from [searchOrigin] in [searchMode]. */
    class SearchInitiated(searchOrigin: String, searchMode: String) :
        AnalyticsEvent("search_initiated", *props("search_origin" to searchOrigin, "search_mode" to searchMode))

    // SearchItem's analytics of a picked result
    /** A search result was picked. */
    class SelectedSearchResult(
        query: String?,
        lastQueryString: String,
        backendRequestTime: String,
        responseText: String,
        responseLatitude: Double,
        responseLongitude: Double,
        rank: Int?,
        queryType: String,
        responseType: String,
        selectedSearchResultOrigin: String,
        mapZoomLevel: Double?,
    ) : AnalyticsEvent(
        "selected_search_result",
        *props(
            "query" to query, "last_query_string" to lastQueryString, "backend_request_time" to backendRequestTime,
            "response_text" to responseText, "response_latitude" to responseLatitude, "response_longitude" to responseLongitude,
            "rank" to rank, "query_type" to queryType, "response_type" to responseType,
            "selected_search_result_origin" to selectedSearchResultOrigin, "map_zoom_level" to mapZoomLevel,
        ),
    )
}
