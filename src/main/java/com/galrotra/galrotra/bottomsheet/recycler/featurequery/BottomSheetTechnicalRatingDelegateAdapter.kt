/*
 * Creates and binds the technical-rating row. onCreateViewHolder inflates the layout, and
 * onBindViewHolder hands the work to the holder. The holder sets the slider to the item's rating,
 * shows the matching label from the technical_ratings array, and connects the question control to
 * the item's onMoreInfo callback.
 */
package com.galrotra.galrotra.bottomsheet.recycler.featurequery

import android.view.ViewGroup

import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetTechnicalRatingItemBinding

class BottomSheetTechnicalRatingDelegateAdapter : BottomSheetDelegateAdapter {

    inner class RichContentTextViewHolder(
        parent: ViewGroup,
        private val binding: BottomSheetTechnicalRatingItemBinding = BottomSheetTechnicalRatingItemBinding
            .inflate(parent.layoutInflater(), parent, false)
    ) :
        BottomSheetItemViewHolder(binding.root) {
        /**
         * The cast throws if an item of any other type is bound here.
         */
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            (item as BottomSheetRecyclerViewTechnicalRating).let {
                binding.richContentTechnicalRatingSlider.setRating(item.rating)
                // Rating 1 reads index 0; a rating of 0 or one greater than the array length
                // throws ArrayIndexOutOfBoundsException.
                binding.richContentTechnicalRatingText.text = binding.root.context.resources.getStringArray(R.array.technical_ratings)[item.rating - 1]
                // Setting the listener on every bind replaces the old one, so a recycled holder
                // calls only the current item's callback.
                binding.richContentTechnicalRatingQuestion.setOnClickListener { item.onMoreInfo.invoke() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RichContentTextViewHolder {
        return RichContentTextViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }
}
