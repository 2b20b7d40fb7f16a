/*
 * Bottom-sheet list item carrying the quick stats list, always reported as the QUICK_STATS view
 * type.
 */
package com.galrotra.galrotra.quickstat

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class QuickStats2RecyclerViewItem(val quickStats: List<QuickStat2Data>) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent = BottomSheetComponent.QUICK_STATS

    /**
     * QuickStat2Data doesn't override equals, so contents match only when both lists hold the same
     * instances in the same order.
     */
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem): Boolean = (other as? QuickStats2RecyclerViewItem)?.quickStats == quickStats
}
