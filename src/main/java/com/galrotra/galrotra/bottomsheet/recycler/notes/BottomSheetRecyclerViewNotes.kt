/*
 * Holds the data for a notes row, an optional wrapped string plus a callback fired when the row's
 * text box gains focus, and tags it with the NOTES view type.
 */
package com.galrotra.galrotra.bottomsheet.recycler.notes

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewNotes(
    val text: StringWrapper?,
    val onFocused: () -> Unit
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.NOTES

    /**
     * Only the text takes part in the comparison, so two items with different onFocused callbacks
     * still count as the same content.
     */
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem): Boolean =
        other is BottomSheetRecyclerViewNotes && this.text == other.text
}
