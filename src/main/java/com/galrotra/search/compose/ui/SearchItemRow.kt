/*
 * Draws one entry of a search list by index. It looks up the item, passes it with the four select
 * and remove callbacks to SearchListItem, and then draws a divider.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import com.galrotra.search.SearchItem
import com.galrotra.search.SelectedSearchResultOrigin
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class SearchItemRow(
    private val items: List<SearchItem>,
    private val onResultSelected: (SearchItem.SearchResultItem, SelectedSearchResultOrigin) -> Unit,
    private val onExampleSelected: (SearchItem.SearchExampleItem) -> Unit,
    private val onRecentSelected: (SearchItem.SearchRecentItem) -> Unit,
    private val onRemoveRecent: (SearchItem.SearchRecentItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside items.
        val item = items[index]
        SearchListItem(item, onResultSelected, onExampleSelected, onRecentSelected, onRemoveRecent)
        // Each row draws its own divider beneath it, so the last row also gets one.
        HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
    }
}
