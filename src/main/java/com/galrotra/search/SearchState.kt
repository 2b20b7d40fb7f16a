/*
 * Holds one immutable snapshot of the search screen: results, query, loading and connectivity
 * flags, quick-search toggles, acreage and category filters, and autocomplete suggestions. Every
 * field except searchMode and querySuggestions has a default, so a fresh state starts with no
 * results, not loading, offline and with filters visible.
 */
package com.galrotra.search

import com.galrotra.galrotra.search.compose.ui.AutocompleteDisplay
import com.galrotra.search.compose.ui.CategoryFilterDisplay
import com.galrotra.search.compose.ui.SearchCategoryFilter
import com.galrotra.search.searchby.api.glyph.SearchResultGlyph

/**
 * As a data class it is changed with copy, and equality compares every field. The nullable
 * viewingMap can be unset, true or false, and the default acreage range has both bounds null.
 */
data class SearchState(
    val selectedSearchResult: SearchItem.SearchResultItem? = null,
    val searchResults: List<SearchItem> = emptyList(),
    val searchModesAreVisible: Boolean = false,
    val isLoading: Boolean = false,
    val recentSearches: List<String> = emptyList(),
    val searchQueryString: String? = null,
    val searchMode: SearchMode,
    val examples: List<SearchItem> = emptyList(),
    val showSearchThisArea: Boolean = false,
    val viewingMap: Boolean? = null,
    val canFilterByAcreage: Boolean = false,
    val acreageRange: AcreageRange = AcreageRange(null, null),
    val filtersVisible: Boolean = true,
    val blankGlyph: SearchResultGlyph? = null,
    val quickSearchToggles: QuickSearchTogglesByMode? = null,
    val selectedQuickSearchToggle: QuickSearchToggle? = null,
    val quickSearchResults: List<SearchItem.SearchResultItem>? = null,
    val autocompleteResult: SearchItem.SearchResultItem? = null,
    val viewingResult: Boolean = false,
    val filterState: CategoryFilterDisplay = CategoryFilterDisplay(
        filter = SearchCategoryFilter(SearchFilterType.ALL.value, 0),
        filtersAvailable = listOf()
    ),
    val showDiscoverCTA: Boolean = false,
    val isOnline: Boolean = false,
    val querySuggestions: List<AutocompleteDisplay>,
    val states: String? = null
)
