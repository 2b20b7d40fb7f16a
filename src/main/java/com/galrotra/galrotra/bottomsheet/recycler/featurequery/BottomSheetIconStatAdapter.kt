/*
 * Binds icon-stat rows. The holder casts the item and sets the icon, heading and value. It shows
 * an action link only when a nonzero action text id is given, and tapping that link passes the
 * item's value to saveCoordinatesToClip.
 */
package com.galrotra.galrotra.bottomsheet.recycler.featurequery

import android.view.ViewGroup
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.FeatureQueryIconStatBinding
import com.galrotra.galrotra.utils.hide
import com.galrotra.galrotra.utils.show

class BottomSheetIconStatAdapter : BottomSheetDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetIconStatViewHolder =
        BottomSheetIconStatViewHolder(parent)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    inner class BottomSheetIconStatViewHolder(
        parent: ViewGroup,
        val binding: FeatureQueryIconStatBinding = FeatureQueryIconStatBinding.inflate(parent.layoutInflater(), parent, false)
    ) : BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            with(binding) {
                item as BottomSheetRecyclerViewIconStat
                quickStatIcon.setImageResource(item.iconId)
                // getText returns a CharSequence, so any styling in the heading resource is kept.
                quickStatHeading.setText(root.context.getText(item.headerId))
                quickStatValue.setText(item.value)

                // Zero means no action, since Android never assigns it as a resource id. Any
                // nonzero id shows and wires the action, and zero only hides the view.
                if (item.actionTextId != 0) {
                    quickStatAction.setText(quickStatAction.context.getText(item.actionTextId))
                    quickStatAction.show()

                    quickStatAction.setOnClickListener {
                        // The lambda captures the item bound at this time, so the tap sends that
                        // item's value.
                        item.saveCoordinatesToClip(item.value)
                    }
                } else {
                    quickStatAction.hide()
                }
            }
        }
    }
}
