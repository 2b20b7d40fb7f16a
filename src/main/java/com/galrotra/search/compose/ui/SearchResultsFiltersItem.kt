/*
 * Puts the category filter chips into a list entry. Their state comes from the display, and chip
 * taps go to onChipClick.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SearchResultsFiltersItem(
    private val display: SearchScreenDisplay,
    private val onChipClick: (SearchCategoryFilter) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SearchCategoryFilters(
            filterDisplay = display.filterDisplay,
            onChipClick = onChipClick,
        )
    }
}
