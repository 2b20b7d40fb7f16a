/*
 * Shows a loading row that switches between a spinner with its message and an error text,
 * depending on the bound FeatureQueryLoadingItem.
 */
package com.galrotra.galrotra.bottomsheet.recycler.misc.loading

import android.view.View
import android.widget.LinearLayout
import android.view.ViewGroup
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.FeatureItemLoadingLayoutBinding

class FeatureQueryLoadingHolder(
    parent: ViewGroup,
    private val binding: FeatureItemLoadingLayoutBinding = FeatureItemLoadingLayoutBinding.inflate(parent.layoutInflater(), parent, false),
) : BottomSheetItemViewHolder(binding.root) {
    override fun bind(item: IBottomSheetRecyclerViewItem) {
        with(item as FeatureQueryLoadingItem) {
            with(itemView) {
                // A non-null error wins over loadingRes: the spinner and message are hidden, and
                // only the error text, resolved with the view's context, is shown.
                error?.let { error ->
                    binding.loadingProgressBar.visibility = View.GONE
                    binding.loadingMessage.visibility = View.GONE
                    binding.loadingError.text = error.value(context)
                    binding.loadingError.visibility = View.VISIBLE
                } ?: run {
                    binding.loadingProgressBar.visibility = View.VISIBLE
                    binding.loadingMessage.visibility = View.VISIBLE
                    binding.loadingError.visibility = View.GONE
                    // When loadingRes is null, the message view keeps whatever text it already
                    // has.
                    loadingRes?.let(binding.loadingMessage::setText)
                }
                // When matchParentHeight is true, the inflated layout params are left alone; when
                // it is false, they become full width with wrap-content height.
                if (!matchParentHeight) {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }
}
