/*
 * Adapts the listener into a callback that forwards each recent-search item to the listener's
 * removeRecentSearch.
 */
package com.galrotra.search.compose.ui

import com.galrotra.search.SearchItem

internal class SearchScreenRemoveRecentAction(
    private val listener: SearchScreenListener,
) : (SearchItem.SearchRecentItem) -> Unit {
    override fun invoke(item: SearchItem.SearchRecentItem) = listener.removeRecentSearch(item)
}
