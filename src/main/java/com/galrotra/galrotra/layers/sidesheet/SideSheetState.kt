/*
 * Holds the side sheet's list of recent items and an optional item shown in detail. Each
 * with-method returns a changed copy instead of mutating the state. Callers pass ids as Int, and
 * the code matches them against the String myLayerPairId through toString.
 */
package com.galrotra.galrotra.layers.sidesheet

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

data class SideSheetState(
    val recentItemDisplays: ImmutableList<RecentItemDisplay> = persistentListOf(),
    val recentItemDisplaysDetails: RecentItemDisplay? = null,
) {
    data class RecentItemDisplay(
        val myLayerPairId: String,
        val recentLayerName: String,
        val recentLayerUrl: String?,
        val selected: Boolean,
    )

    /**
     * Every entry whose id equals id.toString() gets the given flag, and all other entries are
     * left as they are. For example, 7 matches "7" but not "07".
     */
    fun withNewSelected(id: Int, selected: Boolean) = copy(
        recentItemDisplays = recentItemDisplays.map { recentMapLayerPair ->
            if (recentMapLayerPair.myLayerPairId == id.toString())
                recentMapLayerPair.copy(selected = selected)
            else recentMapLayerPair
        }.toImmutableList()
    )

    fun withRecentItemDisplays(
        recentItemDisplays: List<RecentItemDisplay>
    ) = copy(recentItemDisplays = recentItemDisplays.toImmutableList())

    /**
     * Drops every entry with a matching id; if nothing matches, the copy holds an equal list.
     */
    fun withoutRemovedRecentItem(
        recentItemMyLayerPairIdToRemove: Int
    ) = copy(
        recentItemDisplays = recentItemDisplays.filterNot { recentItemToRemove ->
            recentItemToRemove.myLayerPairId == recentItemMyLayerPairIdToRemove.toString()
        }.toImmutableList()
    )

    /**
     * Passing null clears the detail item.
     */
    fun withRecentItemDisplayDetails(
        recentItemDisplay: RecentItemDisplay?
    ) = copy(recentItemDisplaysDetails = recentItemDisplay)
}
