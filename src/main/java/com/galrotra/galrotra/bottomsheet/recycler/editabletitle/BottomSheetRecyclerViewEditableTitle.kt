/*
 * Mutable model for an editable-title row. Callers must assign title and onFocused before it is
 * bound, because reading an unset lateinit property throws. The label and subtitle are optional.
 */
package com.galrotra.galrotra.bottomsheet.recycler.editabletitle

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewEditableTitle(
) : IBottomSheetRecyclerViewItem {
    lateinit var onFocused: () -> Unit
    var titleLabel: StringWrapper? = null
    lateinit var title: StringWrapper
    var subTitle: StringWrapper? = null
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.EDITABLE_TITLE

    /**
     * Returns true even when subTitle or onFocused differ, because only the label and title are
     * compared.
     */
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem): Boolean =
        other is BottomSheetRecyclerViewEditableTitle
                && titleLabel == other.titleLabel
                && title == other.title
}
