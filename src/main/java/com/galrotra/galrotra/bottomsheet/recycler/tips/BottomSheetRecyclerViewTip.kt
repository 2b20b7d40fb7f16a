/*
 * Data for one tip row in the bottom sheet list, reported as TIP; description defaults to 0, and
 * drawableId and detail stay null unless set.
 */
package com.galrotra.galrotra.bottomsheet.recycler.tips

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

@Suppress("MagicNumber")
class BottomSheetRecyclerViewTip : IBottomSheetRecyclerViewItem {
    var drawableId: Int? = null
    var description:Int = 0
    var detail:String? = null


    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.TIP
}
