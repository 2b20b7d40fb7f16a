/*
 * Binds link rows in the bottom sheet list, with one view holder created per row. Each bound row
 * shows a heading taken from a string resource. Tapping the heading first runs the shared click
 * callback, then opens the row's URL through an ACTION_VIEW intent started from the heading's
 * context.
 */
package com.galrotra.galrotra.bottomsheet.recycler.link

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetLinkItemBinding

/**
 * The callback is wrapped in Lazy and read only inside the click listener, so it is not resolved
 * until the first tap, and every holder from this adapter shares the same instance.
 */
internal class BottomSheetLinkAdapter(private val onLinkClicked: Lazy<() -> Unit>) : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetLinkAdapter.BottomSheetLinkViewHolder = BottomSheetLinkViewHolder(parent)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    inner class BottomSheetLinkViewHolder(
        parent: ViewGroup,
        private val binding: BottomSheetLinkItemBinding = BottomSheetLinkItemBinding.inflate(parent.layoutInflater(), parent, false),
    ) : BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) = with(binding) {
            // Every item bound here must be a BottomSheetRecyclerViewLink; any other type makes
            // this cast throw ClassCastException.
            item as BottomSheetRecyclerViewLink
            quickStatHeading.setText(item.headerId)
            binding.quickStatHeading.setOnClickListener {
                // The callback runs before the viewer is launched.
                onLinkClicked.value.invoke()
                // Open the link in an external viewer
                this.quickStatHeading.context.apply {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(item.url)
                    startActivity(intent)
                }
            }
        }
    }
}
