package com.galrotra.galrotra.search.searchby.api.search

import com.galrotra.search.AcreageRange
import com.galrotra.search.SearchItem
import com.galrotra.search.SearchMode

/** Searches [query] in [currentSearchMode]: places, coordinates or private land (SearchByRepositoryImpl). */
interface Search {
    suspend fun performSearch(
        query: String,
        currentSearchMode: SearchMode,
        searchThisArea: Boolean,
        acreageRange: AcreageRange,
    ): List<SearchItem.SearchResultItem>
}
