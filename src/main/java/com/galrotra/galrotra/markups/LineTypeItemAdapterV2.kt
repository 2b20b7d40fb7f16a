/*
 * Shows LineTypeListItem entries in a RecyclerView and lets ListAdapter animate list changes
 * through DiffUtil, using the items' own isSameItem and hasSameContents checks. Each row inflates
 * LineTypeItemV2Binding and shows the style or weight image with its content description. It marks
 * selection through isSelected and forwards taps to the lineTypeClicked callback given by the
 * caller. New lists go in through submitList, which runs the diff.
 */
package com.galrotra.galrotra.markups

import android.graphics.PorterDuff
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.databinding.LineTypeItemV2Binding
import com.galrotra.ui.R

class LineTypeItemAdapterV2(
    private val lineTypeClicked: (LineTypeListItem) -> Unit,
) : ListAdapter<LineTypeListItem, LineTypeItemAdapterV2.LineTypeViewHolder>(
    object : DiffUtil.ItemCallback<LineTypeListItem>() {
        /**
         * Identity is the wrapped style or weight value, so a row keeps its place when only its
         * selected flag changes.
         */
        override fun areItemsTheSame(oldItem: LineTypeListItem, newItem: LineTypeListItem): Boolean =
            oldItem.isSameItem(newItem)
        /**
         * Only the selected flag is compared, so toggling it rebinds just that row.
         */
        override fun areContentsTheSame(oldItem: LineTypeListItem, newItem: LineTypeListItem): Boolean =
            oldItem.hasSameContents(newItem)
    },
) {
    // The binding is inflated against the parent with attachToParent false, since RecyclerView
    // attaches the row itself.
    inner class LineTypeViewHolder(
        parent: ViewGroup,
        private val binding: LineTypeItemV2Binding = parent.layoutInflater().run {
            LineTypeItemV2Binding.inflate(this, parent, false)
        },
    ) : RecyclerView.ViewHolder(binding.root) {
        // The click listener is set again on every bind, so a recycled holder reports its current
        // item and not one from an earlier bind.
        fun bind(item: LineTypeListItem) {
            binding.run {
                when (item) {
                    is LineTypeListItem.LineStyle ->
                        lineTypeItem.setOnClickListener{ lineTypeClicked(item) }.run {
                            lineTypeItemImage.apply {
                                setImageResource(item.lineStyle.image)
                                contentDescription = context.getString(item.lineStyle.contentDescription)
                                isSelected = item.selected
                                // SRC_ATOP with the on-surface color keeps the drawable's alpha
                                // but replaces its colors, so every image is drawn in that one
                                // tint.
                                setColorFilter(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_on_surface,
                                    ),
                                    PorterDuff.Mode.SRC_ATOP,
                                )
                            }
                        }
                    is LineTypeListItem.LineWeight ->
                        lineTypeItem.run {
                            setOnClickListener{ lineTypeClicked(item) }
                            lineTypeItemImage.run {
                                setImageResource(item.lineWeight.image)
                                contentDescription = context.getString(item.lineWeight.contentDescription)
                                isSelected = item.selected
                                setColorFilter(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_on_surface,
                                    ),
                                    PorterDuff.Mode.SRC_ATOP,
                                )
                            }
                        }
                }
            }
        }
    }

    // viewType is ignored because both item kinds share one row layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineTypeViewHolder = LineTypeViewHolder(parent)

    override fun onBindViewHolder(holder: LineTypeViewHolder, position: Int) =
        holder.bind(getItem(position))
}
