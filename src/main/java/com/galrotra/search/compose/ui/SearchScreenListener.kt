package com.galrotra.search.compose.ui

import com.galrotra.search.SearchItem
import com.galrotra.search.SelectedSearchResultOrigin

/** What the search screen's header, filters and result rows report to their host. */
interface SearchScreenListener {
    fun onResultSelected(item: SearchItem.SearchResultItem, origin: SelectedSearchResultOrigin)
    fun onRecentSelected(item: SearchItem.SearchRecentItem)
    fun removeRecentSearch(item: SearchItem.SearchRecentItem)
    fun onFilterClick(filter: SearchCategoryFilter)
    fun onDiscoverCTAClick()
    fun hideKeyboard()
    fun usedInputField()
    fun usedSlider()
    fun updateAcreageMin(value: Float?)
    fun updateAcreageMax(value: Float?)
}
