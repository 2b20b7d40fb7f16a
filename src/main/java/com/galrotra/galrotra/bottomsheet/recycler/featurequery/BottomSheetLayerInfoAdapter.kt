/*
 * Renders a layer-info item as an optional bold title above a nested vertical list of that layer's
 * attributes. The delegate adapter makes each view holder with the optional URL callback. On each
 * bind the holder casts the item, shows or hides the title, and installs a fresh
 * LayerAttributeAdapter loaded with the item's attributes. That inner adapter passes link clicks
 * on to the same callback.
 */
package com.galrotra.galrotra.bottomsheet.recycler.featurequery

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.customviews.recyclerviews.SpaceItemDecoration
import com.galrotra.galrotra.databinding.FeatureQueryLayerInfoLayoutBinding
import com.galrotra.galrotra.utils.gone
import com.galrotra.galrotra.utils.show

class BottomSheetLayerInfoAdapter(private val onUrlClicked: ((String) -> Unit)?) : BottomSheetDelegateAdapter {

    class BottomSheetLayerInfoViewHolder(
        parent: ViewGroup,
        private val onUrlClicked: ((String) -> Unit)? = null,
        private val binding: FeatureQueryLayerInfoLayoutBinding = FeatureQueryLayerInfoLayoutBinding.inflate(parent.layoutInflater(), parent, false)
    ) : BottomSheetItemViewHolder(binding.root) {

        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // The cast throws ClassCastException if an item of any other type is bound to this
            // holder.
            val layerInfo = item as BottomSheetRecyclerViewLayerInfo
            // When displayName is null, the title text is cleared and the title hidden.
            layerInfo.displayName?.let {
                binding.boldTitle.text = it
                binding.boldTitle.show()
            } ?: run {
                binding.boldTitle.text = null
                binding.boldTitle.gone()
            }

            // A recycled holder is bound again, so the spacing decoration is added only on the
            // first bind; without this check every rebind would stack another decoration and widen
            // the gaps.
            if (binding.layerList.itemDecorationCount == 0) {
                val padding = binding.root.resources.getDimensionPixelSize(R.dimen.spacing_medium_large)
                binding.layerList.addItemDecoration(SpaceItemDecoration(padding, padding))
            }
            // A new layout manager and adapter are set on every bind, so the nested list never
            // shows rows left from the item this holder showed before.
            binding.layerList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.layerList.adapter = LayerAttributeAdapter(onUrlClicked).apply {
                submitList(layerInfo.attributes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetLayerInfoViewHolder = BottomSheetLayerInfoViewHolder(parent, onUrlClicked)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }
}
