/*
 * Binds an upsell row by wiring its purchase button to the item's callback.
 */
package com.galrotra.galrotra.bottomsheet.recycler.misc.upsell

import android.widget.Button
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.FeatureItemUpsellLayoutBinding

class FeatureUpsellViewHolder(private val binding: FeatureItemUpsellLayoutBinding) : BottomSheetItemViewHolder(binding.root) {
    override fun bind(item: IBottomSheetRecyclerViewItem) {
        item as FeatureQueryUpsellItem
        // The listener passes the button's current label text to the callback as its string
        // argument.
        binding.fragmentFeatureQueryUpsellButton.setOnClickListener {
            item.onPurchaseClick((it as Button).text.toString())
        }
    }
}
