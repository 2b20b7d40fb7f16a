/*
 * Defines the land-area filter-and-sort context menu as one top-level value, which JvmName places
 * in the JVM class FilterAndSortViewModelKt. The menu offers an only-items-in-area toggle, an
 * entry that opens the filter dialog, and a sort-order submenu with five sort types. Each item's
 * event is what FilterAndSortViewModel.onMenuSelection receives. The view model both seeds its
 * state from this menu and uses it as the template when it re-applies rules.
 */
@file:JvmName("FilterAndSortViewModelKt")

package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection.ui.filterandsort

import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.filters.menu.FilterAndSortMenuEvent
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.search.R as SearchR
import com.galrotra.ui.compose.contextmenu.Menu
import com.galrotra.ui.compose.contextmenu.SingleItem

/**
 * Built once and shared by every view model instance. The outer Menu has null for its first and
 * last arguments, and its entries are given in list order. The sort types are nested under their
 * own titled Menu, and only the two name sorts carry icons.
 */
val landAreaFilterAndSortMenu = Menu(
    null,
    listOf(
        SingleItem(
            text = R.string.land_area_filer_only_items_in_area.asStringWrapper(),
            icon = R.drawable.ic_check_list,
            event = FilterAndSortMenuEvent.FilterByCollection
        ),
        SingleItem(
            text = R.string.land_area_filer_filters.asStringWrapper(),
            icon = SearchR.drawable.ic_search_filter,
            event = FilterAndSortMenuEvent.InvokeFilterDialog
        ),
        Menu(
            titleEntry = SingleItem(
                text = R.string.land_area_filer_sort_order.asStringWrapper(),
                icon = R.drawable.ic_sort
            ),
            items = listOf(
                SingleItem(
                    text = SortType.TYPE.displayNameRes.asStringWrapper(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.TYPE)
                ),
                SingleItem(
                    text = SortType.NEW_TO_OLD.displayNameRes.asStringWrapper(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.NEW_TO_OLD)
                ),
                SingleItem(
                    text = SortType.OLD_TO_NEW.displayNameRes.asStringWrapper(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.OLD_TO_NEW)
                ),
                SingleItem(
                    text = SortType.DESCENDING_NAME.displayNameRes.asStringWrapper(),
                    icon = R.drawable.ic_sort_descending,
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.DESCENDING_NAME)
                ),
                SingleItem(
                    text = SortType.ASCENDING_NAME.displayNameRes.asStringWrapper(),
                    icon = R.drawable.ic_sort_ascending,
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.ASCENDING_NAME)
                )
            )
        )
    ),
    null
)
