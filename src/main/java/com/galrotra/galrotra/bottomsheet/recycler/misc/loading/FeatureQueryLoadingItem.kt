/*
 * Holds the state of a LOADING row: an optional message resource, an optional error that takes
 * priority over it, and whether the row keeps its inflated layout height.
 */
package com.galrotra.galrotra.bottomsheet.recycler.misc.loading

import androidx.annotation.StringRes
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class FeatureQueryLoadingItem(
    @StringRes val loadingRes: Int? = null,
    val error: StringWrapper? = null,
    val matchParentHeight: Boolean = true,
) :
    IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.LOADING
}
