package com.galrotra.search.compose.ui

/** The category a search result is filed under ([categoryCode]) and its place among the categories ([categoryRank]). */
data class SearchCategoryFilter(val categoryCode: String, val categoryRank: Int)
