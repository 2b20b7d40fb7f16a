/*
 * Records whether the slider and text input were used, and turns each search or CTA click into an
 * analytics event sent through the injected use case. The two flags are shared mutable state:
 * usedSlider and usedInputField set them, and searchPerformed reads and then clears them, so each
 * interaction counts toward the next search only. The flags are reported only in private land mode
 * when the config allows it; otherwise both are sent as null.
 */
package com.galrotra.search

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.search.searchby.api.search.SearchConfig

class SearchEventManagerImpl(
    private val send: SendAnalyticsEventUseCase,
    private val searchConfig: SearchConfig
) : SearchEventManager {

    private var usedSlider = false
    private var usedTextBox = false

    override fun usedSlider() {
        usedSlider = true
    }

    override fun usedInputField() {
        usedTextBox = true
    }

    override fun searchPerformed(
        query: String,
        resultCount: Int,
        searchType: String,
        origin: String,
        acreageMin: Float?,
        acreageMax: Float?,
        categoryFilter: String?,
        isPrivateLandMode: Boolean
    ) {
        val shouldReportFilterProperties =
            isPrivateLandMode && searchConfig.shouldReportFilterProperties
        send(
            SearchAnalytics.SearchPerformed(
                query = query,
                result_count = resultCount,
                search_type = searchType,
                origin = origin,
                acreage_min = acreageMin?.toInt()?.toString(),
                acreage_max = acreageMax?.toInt()?.toString(),
                used_textbox = if (shouldReportFilterProperties) usedTextBox else null,
                used_slider = if (shouldReportFilterProperties) usedSlider else null,
                category_filter = categoryFilter,
                basemap_id = searchConfig.zoomLevel?.level
            )
        )
        usedSlider = false
        usedTextBox = false
    }

    override fun clickedCTA(state: SearchAnalytics.SearchDiscoverCTAClicked.SearchResultState, query: String) {
        send(SearchAnalytics.SearchDiscoverCTAClicked(state, query))
    }
}
