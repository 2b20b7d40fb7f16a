/*
 * Describes one link row: the heading resource and the URL opened on tap, tagged LINK so the list
 * uses the link holder.
 */
package com.galrotra.galrotra.bottomsheet.recycler.link

import androidx.annotation.StringRes
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

internal data class BottomSheetRecyclerViewLink(
    @StringRes val headerId: Int,
    val url: String,
) :
    IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.LINK
}
