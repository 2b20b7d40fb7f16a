/*
 * Shows QuickSearchEmptyState as a list entry, chosen by the display's currently selected toggle.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SearchResultsEmptyStateItem(
    private val display: SearchScreenDisplay,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        QuickSearchEmptyState(display.selectedToggle)
    }
}
