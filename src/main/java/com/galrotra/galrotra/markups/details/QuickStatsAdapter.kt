/*
 * Shows QuickStatListItems as tiles in a RecyclerView ListAdapter. Submitted lists are diffed by
 * title, so a stat whose value changes is rebound in its row rather than replaced as a new item.
 * The strings are resolved with the context given at construction, at bind time.
 */
package com.galrotra.galrotra.markups.details

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.databinding.QuickStatBinding

/** A markup's quick stats as tiles: the value over what it measures. */
class QuickStatsAdapter(private val context: Context) :
    ListAdapter<QuickStatListItem, QuickStatsAdapter.ViewHolder>(object : DiffUtil.ItemCallback<QuickStatListItem>() {
        /**
         * The title is the item's identity. A new value under the same title counts as a content
         * change.
         */
        override fun areItemsTheSame(oldItem: QuickStatListItem, newItem: QuickStatListItem) = oldItem.title == newItem.title
        /**
         * Data-class equality, which compares both the title and the value.
         */
        override fun areContentsTheSame(oldItem: QuickStatListItem, newItem: QuickStatListItem) = oldItem == newItem
    }) {

    class ViewHolder(val binding: QuickStatBinding) : RecyclerView.ViewHolder(binding.root)

    // Inflates with the adapter's context and attachToRoot false, because RecyclerView attaches
    // the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(QuickStatBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * Both strings are resolved again on each bind, so a rebind picks up a changed value.
         */
        holder.binding.primaryValue.text = item.value.value(context)
        holder.binding.title.text = item.title.value(context)
    }
}
