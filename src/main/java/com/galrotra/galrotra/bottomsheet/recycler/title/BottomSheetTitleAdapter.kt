/*
 * Creates and binds view holders for title rows. onCreateViewHolder inflates a
 * BottomSheetTitleBinding into a new holder. onBindViewHolder passes each item to that holder's
 * bind, which resolves the title and any subtitle against the view's context.
 */
package com.galrotra.galrotra.bottomsheet.recycler.title

import android.view.View
import android.view.ViewGroup
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetTitleBinding

class BottomSheetTitleAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetTitleAdapter.BottomSheetEditableTitleViewHolder {
        return BottomSheetEditableTitleViewHolder(parent)
    }

    /**
     * Delegates to the holder's own bind, so the item and holder pairing is decided by whoever
     * routes items to this adapter.
     */
    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter. The layout is inflated with
     * parent for layout params but not attached, leaving attachment to the RecyclerView.
     */
    inner class BottomSheetEditableTitleViewHolder(
        parent: ViewGroup,
        val binding: BottomSheetTitleBinding = BottomSheetTitleBinding.inflate(parent.layoutInflater(), parent, false)
    ) : BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // An unchecked cast: any other item type throws ClassCastException here, and an unset
            // lateinit title throws on the next line.
            item as BottomSheetRecyclerViewTitle
            with(binding) {
                bottomSheetTitle.text = item.title.value(bottomSheetTitle.context)
                // The subtitle view is shown only when subTitle is non-null.
                bottomSheetTitleSubtitle.visibility = View.GONE
                // Because of the GONE reset just above, a recycled row never keeps an earlier
                // item's subtitle.
                item.subTitle?.let { subTitle ->
                    bottomSheetTitleSubtitle.text = subTitle.value(bottomSheetTitleSubtitle.context)
                    bottomSheetTitleSubtitle.visibility = View.VISIBLE
                }
            }
        }
    }
}
