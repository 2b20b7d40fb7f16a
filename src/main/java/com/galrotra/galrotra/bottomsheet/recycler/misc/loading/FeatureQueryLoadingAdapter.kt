/*
 * Creates a FeatureQueryLoadingHolder for each row and forwards binding to it, so how a loading
 * row is built and filled is decided in that holder.
 */
package com.galrotra.galrotra.bottomsheet.recycler.misc.loading

import android.view.ViewGroup
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

/** The loading (or failed loading) rows, [FeatureQueryLoadingItem]. */
class FeatureQueryLoadingAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetItemViewHolder = FeatureQueryLoadingHolder(parent)

    /**
     * The item is passed on unchanged to the holder's bind.
     */
    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}
