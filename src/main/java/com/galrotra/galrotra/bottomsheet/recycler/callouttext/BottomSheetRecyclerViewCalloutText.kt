/*
 * Carries the heading and blurb string resource ids for a callout-text row and tags the row as
 * CALLOUT_TEXT.
 */
package com.galrotra.galrotra.bottomsheet.recycler.callouttext

import androidx.annotation.StringRes
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

/**
 * As a data class, two rows are equal only when both ids match.
 */
data class BottomSheetRecyclerViewCalloutText(
    @StringRes
    val headerId: Int,
    @StringRes
    val blurbId: Int
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.CALLOUT_TEXT
}
