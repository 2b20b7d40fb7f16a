/*
 * Events sent from filter-and-sort menu items: open the filter dialog, toggle filtering by
 * collection, or pick a sort order carried as a SortType.
 */
package com.galrotra.galrotra.content.contentlist.filters.menu

import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.ui.compose.contextmenu.MenuItemEvent

sealed class FilterAndSortMenuEvent : MenuItemEvent {
    data object InvokeFilterDialog : FilterAndSortMenuEvent()
    data object FilterByCollection : FilterAndSortMenuEvent()
    data class SortMenuType(val sortType: SortType) : FilterAndSortMenuEvent()
}
