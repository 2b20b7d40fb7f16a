/*
 * Marks an upsell row; onPurchaseClick is lateinit, so it must be assigned before the button is
 * tapped, or the call throws.
 */
package com.galrotra.galrotra.bottomsheet.recycler.misc.upsell

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class FeatureQueryUpsellItem : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.UPSELL
    lateinit var onPurchaseClick: (String) -> Unit
}
