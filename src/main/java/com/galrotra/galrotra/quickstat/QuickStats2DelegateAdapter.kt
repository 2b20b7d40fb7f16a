/*
 * Shows the quick stats bottom-sheet row as a horizontal nested RecyclerView. The delegate creates
 * a view holder that inflates the row binding. On each bind, the holder passes the item's stats to
 * the child adapter already attached to the nested recycler. On the first bind it instead builds
 * that adapter from createChildAdapter and wires its layout manager and divider.
 */
package com.galrotra.galrotra.quickstat

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetRecyclerItemBinding

/**
 * DelegateAdapter for the bottom sheet quick stats
 */
class QuickStats2DelegateAdapter(
    val createChildAdapter: () -> QuickStats2Adapter
) : BottomSheetDelegateAdapter {

    /**
     * Each call inflates a fresh row, which starts with no child adapter attached.
     */
    override fun onCreateViewHolder(parent: ViewGroup): QuickStats2ViewHolder = QuickStats2ViewHolder(parent)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    /**
     * Is inner so that bind can reach the outer createChildAdapter factory.
     */
    inner class QuickStats2ViewHolder(
        parent: ViewGroup,
        private val binding: BottomSheetRecyclerItemBinding = BottomSheetRecyclerItemBinding.inflate(parent.layoutInflater(), parent, false)
    ) : BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // Throws ClassCastException if an item of any other type is routed to this holder.
            item as QuickStats2RecyclerViewItem
            // A recycled holder keeps its adapter, so later binds only swap the stats list. The
            // factory, layout manager and divider run only once per holder.
            val adapter = binding.bottomSheetRecyclerItemRecycler.adapter as? QuickStats2Adapter
            adapter?.apply {
                setQuickStats(item.quickStats)
            } ?: createChildAdapter().apply {
                setQuickStats(item.quickStats)
                binding.bottomSheetRecyclerItemRecycler.adapter = this
                binding.bottomSheetRecyclerItemRecycler.layoutManager =
                    LinearLayoutManager(binding.bottomSheetRecyclerItemRecycler.context, LinearLayoutManager.HORIZONTAL, false)

                // If quickstat_item_divider can't be resolved, the decoration keeps its default
                // drawable.
                val dividerDrawable = DividerItemDecoration(
                    binding.bottomSheetRecyclerItemRecycler.context,
                    DividerItemDecoration.HORIZONTAL
                ).apply {
                    AppCompatResources.getDrawable(binding.bottomSheetRecyclerItemRecycler.context, R.drawable.quickstat_item_divider)?.let {
                        setDrawable(it)
                    }
                }

                // Runs only in the first-bind branch, so rebinding a recycled holder does not
                // stack extra dividers.
                binding.bottomSheetRecyclerItemRecycler.addItemDecoration(dividerDrawable)
            }
        }
    }
}
