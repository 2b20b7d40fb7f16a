/*
 * Shows the map detail levels as a RecyclerView list, binding each level's icon and label and
 * marking the enabled level with a selected label and two highlight views. Items are submitted as
 * whole lists, and DiffUtil matches rows by detail level, so a change of the enabled level rebinds
 * the affected rows in place.
 */
package com.galrotra.galrotra.offline.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.databinding.CreateOfflineMapDetailItemBinding
import com.galrotra.galrotra.offline.OfflineMapDetailItem

/**
 * The row of map detail levels: each level's preview and label, the enabled one highlighted.
 */
class OfflineMapDetailItemAdapter : ListAdapter<OfflineMapDetailItem, OfflineMapDetailItemAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: CreateOfflineMapDetailItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CreateOfflineMapDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            createOfflineDetailItemIcon.setImageResource(item.iconId)
            createOfflineDetailItemText.setText(item.labelId)
            // isSelected follows isEnabled, as do the two highlight views below. All three are set
            // on each bind, so a recycled holder never keeps another row's highlight.
            createOfflineDetailItemText.isSelected = item.isEnabled
            offlineMapHighlightedItem.isVisible = item.isEnabled
            offlineMapItemHighlightLine.isVisible = item.isEnabled
        }
    }

    private object Diff : DiffUtil.ItemCallback<OfflineMapDetailItem>() {
        override fun areItemsTheSame(oldItem: OfflineMapDetailItem, newItem: OfflineMapDetailItem) = oldItem.detail == newItem.detail
        override fun areContentsTheSame(oldItem: OfflineMapDetailItem, newItem: OfflineMapDetailItem) = oldItem == newItem
    }
}
