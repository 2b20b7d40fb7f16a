/*
 * Renders callout-text rows in a bottom sheet list. The adapter creates a holder per row and
 * forwards each bind to it, and the holder shows the item's heading and blurb string resources.
 */
package com.galrotra.galrotra.bottomsheet.recycler.callouttext

import android.view.ViewGroup
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetCalloutTextItemBinding

class BottomSheetCalloutTextAdapter: BottomSheetDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetCalloutTextViewHolder =
        BottomSheetCalloutTextViewHolder(parent)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        // Binding is left to the holder's own bind, so the holder passed in must be one this
        // adapter created.
        holder.bind(item)
    }

    inner class BottomSheetCalloutTextViewHolder(
        parent: ViewGroup,
        val binding: BottomSheetCalloutTextItemBinding = BottomSheetCalloutTextItemBinding.inflate(parent.layoutInflater(), parent, false)
    ): BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            with(binding) {
                // The cast throws ClassCastException if any other item type reaches this holder.
                item as BottomSheetRecyclerViewCalloutText
                calloutHeading.setText(item.headerId)
                calloutBlurb.setText(item.blurbId)
            }
        }
    }
}
