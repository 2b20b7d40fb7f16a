/*
 * Data for one title row in the bottom sheet, reported as TITLE, with a required title and an
 * optional subtitle.
 */
package com.galrotra.galrotra.bottomsheet.recycler.title

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewTitle : IBottomSheetRecyclerViewItem {
    lateinit var title: StringWrapper
    var subTitle: StringWrapper? = null

    /**
     * Both items count as the same content only when both are titles with equal titles, so a
     * change to subTitle alone compares equal.
     */
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem): Boolean {
        return other is BottomSheetRecyclerViewTitle &&
            this.title == other.title
    }

    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.TITLE
}
