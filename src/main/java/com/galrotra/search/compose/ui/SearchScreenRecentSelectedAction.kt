/*
 * Adapts the listener into a callback that forwards each selected recent-search item to
 * onRecentSelected.
 */
package com.galrotra.search.compose.ui

import com.galrotra.search.SearchItem

internal class SearchScreenRecentSelectedAction(
    private val listener: SearchScreenListener,
) : (SearchItem.SearchRecentItem) -> Unit {
    override fun invoke(item: SearchItem.SearchRecentItem) = listener.onRecentSelected(item)
}
