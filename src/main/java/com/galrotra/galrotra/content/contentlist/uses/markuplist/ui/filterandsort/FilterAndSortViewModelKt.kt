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
    options = listOf(
        // Filter
        SingleItem(
            title = R.string.land_area_filer_filters.asStringWrapper<Any>(),
            icon = SearchR.drawable.ic_search_filter,
            event = FilterAndSortMenuEvent.InvokeFilterDialog
        ),

        // Sort
        Menu(
            item = SingleItem(
                title = R.string.land_area_filer_sort_order.asStringWrapper<Any>(),
                icon = R.drawable.ic_sort
            ),
            options = listOf(
                SingleItem(
                    title = SortType.TYPE.displayNameRes.asStringWrapper<Any>(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.TYPE)
                ),
                SingleItem(
                    title = SortType.NEW_TO_OLD.displayNameRes.asStringWrapper<Any>(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.NEW_TO_OLD)
                ),
                SingleItem(
                    title = SortType.OLD_TO_NEW.displayNameRes.asStringWrapper<Any>(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.OLD_TO_NEW)
                ),
                SingleItem(
                    title = SortType.DESCENDING_NAME.displayNameRes.asStringWrapper<Any>(),
                    icon = R.drawable.ic_sort_descending,
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.DESCENDING_NAME)
                ),
                SingleItem(
                    title = SortType.ASCENDING_NAME.displayNameRes.asStringWrapper<Any>(),
                    icon = R.drawable.ic_sort_ascending,
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.ASCENDING_NAME)
                ),
            )
        )
    ),
    selectedItem = null
)
