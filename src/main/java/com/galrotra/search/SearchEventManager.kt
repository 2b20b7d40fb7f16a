/*
 * Declares the search analytics hooks: two calls mark how the user interacted, searchPerformed
 * reports a completed search, and clickedCTA reports a CTA click with its result state and query.
 */
package com.galrotra.search

interface SearchEventManager {
    fun usedSlider()
    fun usedInputField()
    fun searchPerformed(
        query: String,
        resultCount: Int,
        searchType: String,
        origin: String,
        acreageMin: Float?,
        acreageMax: Float?,
        categoryFilter: String?,
        isPrivateLandMode: Boolean
    )
    fun clickedCTA(state: SearchAnalytics.SearchDiscoverCTAClicked.SearchResultState, query: String)
}
