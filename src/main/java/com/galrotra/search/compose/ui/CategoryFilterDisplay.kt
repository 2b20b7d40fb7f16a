package com.galrotra.search.compose.ui

/** The search results' category filters: the one chosen ([filter]) and those the results offer ([filtersAvailable]). */
data class CategoryFilterDisplay(
    val filter: SearchCategoryFilter,
    val filtersAvailable: List<SearchCategoryFilter>,
)
