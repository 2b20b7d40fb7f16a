/*
 * Creates the DIVIDER rows from the divider layout and binds nothing to them, since every divider
 * looks the same and carries no data.
 */
package com.galrotra.galrotra.bottomsheet.divider

import android.view.ViewGroup
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetDividerBinding

/** The divider rows between sections of a bottom sheet list. */
class BottomSheetDividerAdapter : BottomSheetDelegateAdapter {
    /**
     * The row is inflated with attachToRoot false because the RecyclerView adds the row to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetItemViewHolder =
        DividerViewHolder(BottomSheetDividerBinding.inflate(parent.layoutInflater(), parent, false))

    /**
     * The call is forwarded to the holder, which ignores the item.
     */
    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)

    class DividerViewHolder(binding: BottomSheetDividerBinding) : BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) = Unit
    }
}
