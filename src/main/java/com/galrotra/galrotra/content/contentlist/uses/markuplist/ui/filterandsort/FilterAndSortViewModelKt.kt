@file:JvmName("FilterAndSortViewModelKt")

package com.galrotra.galrotra.content.contentlist.uses.markuplist.ui.filterandsort

import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.filters.menu.FilterAndSortMenuEvent
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.search.R as SearchR
import com.galrotra.ui.compose.contextmenu.Menu
import com.galrotra.ui.compose.contextmenu.SingleItem

/**
 * Shared template for every FilterAndSortViewModel: the initial state and the sourceMenu passed on
 * each rules update. The Filter item opens the filter dialog. The Sort submenu lists five sort
 * types in display order. Only the two name sorts carry direction icons. selectedItem is null, so
 * nothing starts selected.
 */
val contentFilterAndSortMenu = Menu(
    items = listOf(
        // Filter
        SingleItem(
            text = R.string.land_area_filer_filters.asStringWrapper(),
            icon = SearchR.drawable.ic_search_filter,
            event = FilterAndSortMenuEvent.InvokeFilterDialog
        ),

        // Sort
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
                ),
            )
        )
    ),
)
