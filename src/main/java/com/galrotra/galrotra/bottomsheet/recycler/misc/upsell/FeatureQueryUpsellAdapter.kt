/*
 * Inflates the upsell layout into a FeatureUpsellViewHolder and leaves binding to that holder, so
 * what an upsell row shows is decided in the holder's bind.
 */
package com.galrotra.galrotra.bottomsheet.recycler.misc.upsell

import android.view.ViewGroup
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.FeatureItemUpsellLayoutBinding

/** The upgrade rows of locked content, [FeatureQueryUpsellItem]. */
class FeatureQueryUpsellAdapter : BottomSheetDelegateAdapter {
    /**
     * The row is inflated with attachToRoot false because the RecyclerView adds the row to the
     * parent itself, and an already attached row would make that add fail.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetItemViewHolder =
        FeatureUpsellViewHolder(FeatureItemUpsellLayoutBinding.inflate(parent.layoutInflater(), parent, false))

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}
