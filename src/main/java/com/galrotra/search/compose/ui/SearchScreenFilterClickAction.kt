/*
 * Adapts the listener into a callback that passes each chosen SearchCategoryFilter to
 * onFilterClick.
 */
package com.galrotra.search.compose.ui

internal class SearchScreenFilterClickAction(
    private val listener: SearchScreenListener,
) : (SearchCategoryFilter) -> Unit {
    override fun invoke(filter: SearchCategoryFilter) = listener.onFilterClick(filter)
}
