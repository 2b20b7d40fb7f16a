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
 * This shared template is both the initial menu state and the reference passed to
 * updateMenuByAppliedRules on every rule or filter change, so edits here affect both. It holds the
 * collection toggle, the filter dialog entry, and a sort submenu. The submenu heading has no
 * event, and each of its five entries sends a SortMenuType. Only the two name sorts carry icons.
 */
val landAreaFilterAndSortMenu = Menu(
    null,
    listOf(
        SingleItem(
            title = R.string.land_area_filer_only_items_in_area.asStringWrapper(),
            iconRes = R.drawable.ic_check_list,
            event = FilterAndSortMenuEvent.FilterByCollection
        ),
        SingleItem(
            title = R.string.land_area_filer_filters.asStringWrapper(),
            iconRes = SearchR.drawable.ic_search_filter,
            event = FilterAndSortMenuEvent.InvokeFilterDialog
        ),
        Menu(
            heading = SingleItem(
                title = R.string.land_area_filer_sort_order.asStringWrapper(),
                iconRes = R.drawable.ic_sort
            ),
            entries = listOf(
                SingleItem(
                    title = SortType.TYPE.displayNameRes.asStringWrapper(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.TYPE)
                ),
                SingleItem(
                    title = SortType.NEW_TO_OLD.displayNameRes.asStringWrapper(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.NEW_TO_OLD)
                ),
                SingleItem(
                    title = SortType.OLD_TO_NEW.displayNameRes.asStringWrapper(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.OLD_TO_NEW)
                ),
                SingleItem(
                    title = SortType.DESCENDING_NAME.displayNameRes.asStringWrapper(),
                    iconRes = R.drawable.ic_sort_descending,
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.DESCENDING_NAME)
                ),
                SingleItem(
                    title = SortType.ASCENDING_NAME.displayNameRes.asStringWrapper(),
                    iconRes = R.drawable.ic_sort_ascending,
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.ASCENDING_NAME)
                )
            )
        )
    ),
    null
)
