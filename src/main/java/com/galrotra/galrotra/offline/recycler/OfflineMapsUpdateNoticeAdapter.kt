/*
 * Renders notice rows in a RecyclerView from OfflineMapsNoticeItem values. Each row inflates a
 * layout, and its root receives Compose content that shows the update notice only when
 * mapsNeedUpdating is true, with a tap calling onUpdateClick.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.databinding.LayoutOfflineMapsNoticeBinding
import com.galrotra.galrotra.offline.ui.LmsUpdateNotice
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.ThemeRestriction

class OfflineMapsUpdateNoticeAdapter(
    private val onUpdateClick: () -> Unit
) : ListAdapter<OfflineMapsUpdateNoticeAdapter.OfflineMapsNoticeItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = LayoutOfflineMapsNoticeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OfflineMapsNoticeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OfflineMapsNoticeViewHolder).bind(getItem(position))
    }

    /**
     * It is an inner class so that bind can reach the adapter's onUpdateClick.
     */
    inner class OfflineMapsNoticeViewHolder(val itemBinding: LayoutOfflineMapsNoticeBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: OfflineMapsNoticeItem) {
            // setContent replaces whatever content the root held, so a recycled holder shows only
            // the current item's state.
            itemBinding.root.setContent {
                // When the flag is false nothing is composed, so the row stays in the list but
                // draws no notice.
                if (item.mapsNeedUpdating) {
                    // The notice is always drawn in the forced-dark theme with the vertical colour
                    // set, whatever theme the rest of the screen uses.
                    YellowstoneTheme(ThemeRestriction.FORCE_DARK, colors = getVerticalColors()) {
                        LmsUpdateNotice(onUpdateClick)
                    }
                }
            }
        }
    }

    data class OfflineMapsNoticeItem(
        val mapsNeedUpdating: Boolean,
    )

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<OfflineMapsNoticeItem>() {
            // Both checks compare the whole item; with a single Boolean field, a change from true
            // to false is a different item, so it shows as a removal and an insertion rather than
            // a change.
            override fun areItemsTheSame(oldItem: OfflineMapsNoticeItem, newItem: OfflineMapsNoticeItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: OfflineMapsNoticeItem, newItem: OfflineMapsNoticeItem) = oldItem == newItem
        }
    }
}
