/*
 * Draws one search-result entry by index. It passes the item and the callbacks to SearchListItem
 * and then draws a divider beneath it.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import com.galrotra.search.SearchItem
import com.galrotra.search.SelectedSearchResultOrigin
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Takes the full SearchItem list, so indices match the list as the caller built it.
 */
class SearchResultItemRow(
    private val items: List<SearchItem>,
    private val onResultSelected: (SearchItem.SearchResultItem, SelectedSearchResultOrigin) -> Unit,
    private val onExampleSelected: (SearchItem.SearchExampleItem) -> Unit,
    private val onRecentSelected: (SearchItem.SearchRecentItem) -> Unit,
    private val onRemoveRecent: (SearchItem.SearchRecentItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the item at this index is not a SearchResultItem,
        // so the caller must give only indices that hold results.
        val item = items[index] as SearchItem.SearchResultItem
        SearchListItem(item, onResultSelected, onExampleSelected, onRecentSelected, onRemoveRecent)
        HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
    }
}
