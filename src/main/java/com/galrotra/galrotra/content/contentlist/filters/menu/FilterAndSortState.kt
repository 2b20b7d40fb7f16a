/*
 * Holds the filter-and-sort UI state: whether collection filtering is on, the current menu tree,
 * and the applied filter count. Equality and hashing both use all three properties, so equal
 * states always hash alike.
 */
package com.galrotra.galrotra.content.contentlist.filters.menu

import com.galrotra.ui.compose.contextmenu.Menu

data class FilterAndSortState(
    val filteringByLandAreaCollection: Boolean = false,
    val filterAndSortMenu: Menu? = null,
    val appliedFilterCount: Int = 0,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterAndSortState) return false
        return filteringByLandAreaCollection == other.filteringByLandAreaCollection &&
            filterAndSortMenu == other.filterAndSortMenu &&
            appliedFilterCount == other.appliedFilterCount
    }

    override fun hashCode(): Int {
        var result = filteringByLandAreaCollection.hashCode()
        // A null menu contributes 0 to the hash.
        result = 31 * result + (filterAndSortMenu?.hashCode() ?: 0)
        result = 31 * result + appliedFilterCount.hashCode()
        return result
    }
}
