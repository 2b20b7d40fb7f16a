/*
 * Models the entries a search list can show: real results, example hints (with an offline variant
 * that adds a coordinate format) and recent queries. They share one sealed parent, so a `when`
 * over them can be exhaustive. Results can turn themselves into selected-result analytics events.
 * Both converters stamp the current time and fall back to a caller-supplied point. They differ in
 * the query, last query string, rank and response type they report.
 */
package com.galrotra.search

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXPoint
import com.galrotra.search.compose.ui.SearchCategoryFilter
import com.galrotra.search.searchby.api.glyph.SearchResultGlyph
import kotlin.time.Clock

sealed class SearchItem {
    /**
     * Only this subtype carries query context. The query, searchType and presentation values are
     * private, so outside code sees the first two only through the analytics events below.
     * filterType defaults to a filter built from SearchFilterType.ALL.
     */
    class SearchResultItem(
        val id: String? = null,
        val about: About? = null,
        val identifiers: List<String>? = null,
        val category: SearchResultCategory,
        val resultCategory: String? = null,
        val resultText: String,
        private val query: String,
        val queryPoint: ONXPoint? = null,
        val photoUrl: String? = null,
        val location: ONXPoint? = null,
        val nearbyLocation: String? = null,
        val geometry: ONXGeometry? = null,
        private val searchType: SearchMode,
        val searchResultType: String? = null,
        val resultIcon: SearchResultGlyph? = null,
        val mapIcon: SearchResultGlyph? = null,
        val selectedMapIcon: SearchResultGlyph? = null,
        val distanceAway: Distance? = null,
        val county: String? = null,
        val stateAbbr: String? = null,
        private val presentation: List<Map<String, String>>? = null,
        val rank: Int = 0,
        val filterType: SearchCategoryFilter = SearchCategoryFilter(SearchFilterType.ALL.value, 0),
    ) : SearchItem() {
        /**
         * Reports resultCategory as the query, using an empty string when it is null, and the
         * private query text as the last query string.
         */
        fun toAnalyticsEvent(
            fallbackPoint: ONXPoint,
            origin: SelectedSearchResultOrigin,
            zoomLevel: Double?,
        ): SearchAnalytics.SelectedSearchResult {
            // A result without its own queryPoint reports the caller's fallback point, so the
            // event always has coordinates.
            val responsePoint = queryPoint ?: fallbackPoint
            return SearchAnalytics.SelectedSearchResult(
                query = resultCategory.orEmpty(),
                lastQueryString = query,
                backendRequestTime = Clock.System.now().toString(),
                responseText = resultText,
                responseLatitude = responsePoint.latitude,
                responseLongitude = responsePoint.longitude,
                rank = rank,
                queryType = searchType.value,
                responseType = when (category) {
                    // Coordinate results report a fixed label and quick-search results report
                    // their category value. Every other category reports searchResultType, or an
                    // empty string when that is null.
                    SearchResultCategory.COORD -> "coordinate"
                    SearchResultCategory.QUICK_SEARCH -> category.value
                    else -> searchResultType.orEmpty()
                },
                selectedSearchResultOrigin = origin.value,
                mapZoomLevel = zoomLevel,
            )
        }

        /**
         * For selections made through a quick-search toggle, the query is null and the toggle's
         * display slug stands in for the last query string. The response type is always the
         * quick-search value, whatever this item's category is.
         */
        fun toQuickSearchAnalyticsEvent(
            fallbackPoint: ONXPoint,
            toggle: QuickSearchToggle,
            origin: SelectedSearchResultOrigin,
            zoomLevel: Double?,
        ): SearchAnalytics.SelectedSearchResult {
            val responsePoint = queryPoint ?: fallbackPoint
            return SearchAnalytics.SelectedSearchResult(
                query = null,
                lastQueryString = toggle.display.slug,
                backendRequestTime = Clock.System.now().toString(),
                responseText = resultText,
                responseLatitude = responsePoint.latitude,
                responseLongitude = responsePoint.longitude,
                // pin selections carry no rank
                rank = when (origin) {
                    // Every other origin reports the stored rank, which is 0 when the item was
                    // built without one.
                    SelectedSearchResultOrigin.PIN -> null
                    else -> rank
                },
                queryType = searchType.value,
                responseType = SearchResultCategory.QUICK_SEARCH.value,
                selectedSearchResultOrigin = origin.value,
                mapZoomLevel = zoomLevel,
            )
        }
    }

    /**
     * The class and resultText are open, so the offline variant can override the property while
     * passing the same value to this constructor.
     */
    open class SearchExampleItem(
        open val resultText: Int
    ): SearchItem()

    class SearchOfflineExampleItem(
        override val resultText: Int,
        val coordFormat: String,
    ) : SearchExampleItem(resultText)

    class SearchRecentItem(
        val recentText: String
    ) : SearchItem()
}
