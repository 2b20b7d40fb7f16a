/*
 * Draws one row of a search list. The row is the item at the given index, shown through
 * SearchListItem with all four selection callbacks, followed by a themed divider.
 */
package com.galrotra.search.compose.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

import com.galrotra.search.SearchItem
import com.galrotra.search.SelectedSearchResultOrigin
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun SearchResultItemContent(
    items: List<SearchItem>,
    index: Int,
    onResultSelected: (SearchItem.SearchResultItem, SelectedSearchResultOrigin) -> Unit,
    onExampleSelected: (SearchItem.SearchExampleItem) -> Unit,
    onRecentSelected: (SearchItem.SearchRecentItem) -> Unit,
    onRemoveRecent: (SearchItem.SearchRecentItem) -> Unit,
) {
    // index must lie within items, or the list lookup throws IndexOutOfBoundsException.
    val item = items[index]
    SearchListItem(
        item,
        onResultSelected,
        onExampleSelected,
        onRecentSelected,
        onRemoveRecent,
    )
    // A divider follows every row, including the last one in the list.
    HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
}
