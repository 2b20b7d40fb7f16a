package com.galrotra.search.compose.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import com.galrotra.search.SearchItem
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class SearchResultItemRow(
    private val items: List<SearchItem>,
    private val onResultSelected: (SearchItem, Int) -> Unit,
    private val onExampleSelected: (String) -> Unit,
    private val onRecentSelected: (SearchItem) -> Unit,
    private val onRemoveRecent: (SearchItem) -> Unit,
) {
    /**
     * Draws one result row followed by a divider.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every item reaching this row must be a SearchResultItem; any other SearchItem kind
        // throws ClassCastException.
        val item = items[index] as SearchItem.SearchResultItem
        SearchListItem(item, onResultSelected, onExampleSelected, onRecentSelected, onRemoveRecent)
        HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
    }
}
