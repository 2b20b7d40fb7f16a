package com.galrotra.galrotra.landareas

import com.galrotra.map.ContentFilter
import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList
import com.galrotra.galrotra.content.presentation.sortOptions.SortType

/**
 * Stores the current filter and sort state for land areas in the content list.
 * Tracks the active filter and sort along with stashed copies of them.
 */
internal data class LandAreaFilterAndSortState(
    val contentFilterState: RuleList = RuleList(),
    val contentSortState: SortType = SortType.NEW_TO_OLD,
    val contentFilterStash: ContentFilter? = null,
    val contentSortStash: SortType? = null
)
