/*
 * Binds hunt-info rows for a feature query bottom sheet. The adapter creates a holder per row and
 * forwards each bind to it. The holder casts the item to BottomSheetRecyclerViewHuntInfo and sets
 * its title and subtitle. It then either fills the overview block or clears it. Finally it loads
 * the thumbnail URL with Glide into the icon view, and the icon is made visible from the custom
 * target when Glide sets a drawable on it.
 */
package com.galrotra.galrotra.bottomsheet.recycler.featurequery

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.FeatureQueryHuntInfoBinding
import com.galrotra.galrotra.utils.show

class BottomSheetHuntInfoAdapter : BottomSheetDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetHuntInfoViewHolder =
        BottomSheetHuntInfoViewHolder(parent)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    /**
     * Declared nested rather than inner, so it holds no reference to the adapter.
     */
    class BottomSheetHuntInfoViewHolder(
        parent: ViewGroup,
        val binding: FeatureQueryHuntInfoBinding = FeatureQueryHuntInfoBinding.inflate(parent.layoutInflater(), parent, false)
    ) : BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // with(itemView) supplies the context that Glide.with uses below, and views are still
            // reached through binding.
            with(itemView) {
                item as BottomSheetRecyclerViewHuntInfo
                binding.huntInfoTitle.setText(item.title)
                binding.huntInfoSubtitle.setText(item.subtitle)

                // The attribute, button and overview block are set up only for overview items
                // and cleared and hidden for other items.
                // Only the first attribute is shown, and an empty list leaves those fields
                // untouched.
                if (item.isOverview) {
                    item.attributes.firstOrNull()?.let {
                        binding.huntInfoAttribute.layerAttributeTitle.setText(it.displayName)
                        binding.huntInfoAttribute.layerAttributeValue.setText(it.displayValue)
                    }
                    // A null seeDetails makes a tap do nothing, but the listener stays attached.
                    binding.huntInfoButton.setOnClickListener {
                        item.seeDetails?.invoke()
                    }

                    binding.huntInfoOverviewItems.show()
                } else {
                    // Clearing the text and the listener stops a recycled holder from showing or
                    // acting on an earlier overview item's data.
                    binding.huntInfoAttribute.layerAttributeTitle.setText(null)
                    binding.huntInfoAttribute.layerAttributeValue.setText(null)
                    binding.huntInfoButton.setOnClickListener(null)
                    binding.huntInfoOverviewItems.visibility = View.GONE
                }

                // A new target is passed on every bind, so each bind starts a fresh load for this
                // holder's icon.
                Glide.with(context)
                    .load(item.thumbnailUrl)
                    .into(
                        object : DrawableImageViewTarget(binding.huntInfoIcon) {
                            // Glide calls this with each drawable it places in the target. super
                            // does the normal ImageView update before the view is shown.
                            override fun setResource(resource: Drawable?) {
                                super.setResource(resource)
                                binding.huntInfoIcon.show()
                            }
                        }
                    )
            }
        }
    }
}
