package com.galrotra.galrotra.content.contentlist.filters.menu

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.ui.compose.contextmenu.Menu
import com.galrotra.ui.compose.contextmenu.SingleItem

/**
 * Select/deselect an item according to its event.
 * Given an event that is found in this [Menu] tree, set the selection of the items with that event
 * and leave everything else unchanged.
 *
 * @param selected select (true) or deselect (false) the desired item.
 * @param event type of item which can found in this [Menu] tree.
 */
internal fun Menu.selectCollectionMenuItem(
    selected: Boolean,
    event: FilterAndSortMenuEvent
) : Menu =
    copy(
        items = items.map {
            // Recurse into submenus so nested items are updated too. Items of other kinds pass
            // through unchanged.
            when (it) {
                is Menu -> it.selectCollectionMenuItem(selected, event)
                is SingleItem -> if (it.event == event) it.copy(selected = selected) else it
                else -> it
            }
        }
    )

/**
 * Select/deselect an item according to its [FilterAndSortMenuEvent.SortMenuType]
 * Given an event that is found in this [Menu] tree, select the item by event and deselect every
 * other sort item.
 *
 * @param event type of item which can found in this [Menu] tree.
 */
internal fun Menu.selectSortTypeMenuItem(
    event: FilterAndSortMenuEvent.SortMenuType
) : Menu =
    copy(
        items = items.map {
            when (it) {
                is Menu -> it.selectSortTypeMenuItem(event)
                is SingleItem -> {
                    // Only sort items are touched. Each is selected only if its sort type equals
                    // the requested one, so every other sort item is cleared.
                    if (it.event is FilterAndSortMenuEvent.SortMenuType)
                        it.copy(selected = it.event.sortType == event.sortType)
                    else
                        it
                }
                else -> it
            }
        }
    )

/**
 * Update the [Menu] to select/unselect what's applied according to [Rule] list.
 *
 * @param originalMenu original menu object before any sync is done.
 * @param rules rules to sync with the menu.
 */
internal fun Menu.updateMenuByAppliedRules(
    originalMenu: Menu,
    rules: List<Rule>,
) = originalMenu
        .selectCollectionMenuItem(
            selected = rules.any { it is Rule.Collection },
            FilterAndSortMenuEvent.FilterByCollection
        )
        .selectSortTypeMenuItem(
            event = FilterAndSortMenuEvent.SortMenuType(
                rules.deduceSortTypeFromRules() ?: SortType.TYPE
            )
        )

/**
 * Determine which [SortType] is applied according to the [Rule] list
 */
internal fun List<Rule>.deduceSortTypeFromRules(): SortType? {
    // Grouping by type wins over age sorting, which wins over name sorting. Only the first rule of
    // each kind is read.
    if (any { it is Rule.GroupByType }) return SortType.TYPE

    filterIsInstance<Rule.SortByAge>().firstOrNull()?.let {
        return if (it.ascending) SortType.OLD_TO_NEW else SortType.NEW_TO_OLD
    }

    filterIsInstance<Rule.SortByAlpha>().firstOrNull()?.let {
        return if (it.ascending) SortType.ASCENDING_NAME else SortType.DESCENDING_NAME
    }

    // No sort rule found. updateMenuByAppliedRules then falls back to SortType.TYPE.
    return null
}
