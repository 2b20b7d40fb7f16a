package com.galrotra.galrotra.bottomsheet.recycler

/** A row of a bottom sheet list: its kind picks the delegate adapter that shows it. */
interface IBottomSheetRecyclerViewItem {
    val viewType: BottomSheetComponent

    /** Whether [other] shows the same content (the list's diff rebinds a row when not). */
    fun hasSameContent(other: IBottomSheetRecyclerViewItem): Boolean = this == other
}
