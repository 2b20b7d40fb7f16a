/*
 * Adapts the listener into a two-argument callback that forwards the chosen result item and its
 * selection origin, unchanged, to onResultSelected.
 */
package com.galrotra.search.compose.ui

import com.galrotra.search.SearchItem
import com.galrotra.search.SelectedSearchResultOrigin

internal class SearchScreenResultSelectedAction(
    private val listener: SearchScreenListener,
) : (SearchItem.SearchResultItem, SelectedSearchResultOrigin) -> Unit {
    override fun invoke(item: SearchItem.SearchResultItem, origin: SelectedSearchResultOrigin) =
        listener.onResultSelected(item, origin)
}
