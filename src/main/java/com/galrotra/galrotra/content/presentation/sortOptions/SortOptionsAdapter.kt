/*
 * Shows sort choices as plain text rows built in code rather than inflated from a layout. Each
 * row's text comes from a StringWrapper, and a tap runs that item's own onClick.
 */
package com.galrotra.galrotra.content.presentation.sortOptions

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.core.ui.string.StringWrapper

/** The rows of the sort dialog: one per sort order, a tap choosing it. */
class SortOptionsAdapter : ListAdapter<SortOptionsAdapter.SortOptionListItem, SortOptionsAdapter.ViewHolder>(Diff) {

    sealed class SortOptionListItem {
        data class SortOption(val text: StringWrapper, val onClick: () -> Unit) : SortOptionListItem()
    }

    class ViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            /**
             * 16 dp converted to pixels, truncated. At density 2.0 that is 32 px on every side.
             */
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because SortOption is the sealed class's only subtype.
        val item = getItem(position) as SortOptionListItem.SortOption
        holder.view.text = item.text.value(holder.view.context)
        // The listener is set again on every bind, so a recycled row runs the newly bound item's
        // action.
        holder.view.setOnClickListener { item.onClick() }
    }

    private object Diff : DiffUtil.ItemCallback<SortOptionListItem>() {
        /**
         * Items match and compare by text only. Two items with equal text count as the same and
         * unchanged, whatever their onClick.
         */
        override fun areItemsTheSame(oldItem: SortOptionListItem, newItem: SortOptionListItem) =
            (oldItem as SortOptionListItem.SortOption).text == (newItem as SortOptionListItem.SortOption).text

        override fun areContentsTheSame(oldItem: SortOptionListItem, newItem: SortOptionListItem) = areItemsTheSame(oldItem, newItem)
    }
}
