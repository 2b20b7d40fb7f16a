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
        responseLatitude: Double?,
        responseLongitude: Double?,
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

    /** A search ran: its text, how many results came, its mode and origin, the acreage filter and how it was set. */
    class SearchPerformed(
        query: String,
        result_count: Int,
        search_type: String,
        origin: String,
        acreage_min: String?,
        acreage_max: String?,
        used_textbox: Boolean?,
        used_slider: Boolean?,
        category_filter: String?,
        basemap_id: Double?,
    ) : AnalyticsEvent(
        "search_performed",
        *props(
            "query" to query, "result_count" to result_count, "search_type" to search_type, "origin" to origin,
            "acreage_min" to acreage_min, "acreage_max" to acreage_max, "used_textbox" to used_textbox,
            "used_slider" to used_slider, "category_filter" to category_filter, "basemap_id" to basemap_id,
        ),
    )

    /** The Discover call to action under the results was tapped, in [state], after searching [query]. */
    class SearchDiscoverCTAClicked(state: SearchResultState, query: String) :
        AnalyticsEvent("search_discover_cta_clicked", *props("search_result_state" to state.value, "query" to query)) {
        enum class SearchResultState(val value: String) {
            RESULTS("results"),
            NO_RESULTS("no_results"),
        }
    }
}
