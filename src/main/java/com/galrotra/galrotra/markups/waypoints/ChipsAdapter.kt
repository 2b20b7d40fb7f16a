/*
 * Shows ChipListItem entries as Material chips in a RecyclerView. Submitted lists are diffed
 * through the items' own isSameItem and hasSameContents, so only chips that changed are rebound.
 * Each bind sets the chip's label, its click action and a selected or unselected color scheme on
 * the inflated view.
 */
package com.galrotra.galrotra.markups.waypoints

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.galrotra.galrotra.R
import com.galrotra.ui.R.color

class ChipsAdapter :
    ListAdapter<ChipListItem, ChipsAdapter.ChipViewHolder>(object : DiffUtil.ItemCallback<ChipListItem>() {
        override fun areItemsTheSame(oldItem: ChipListItem, newItem: ChipListItem): Boolean =
            oldItem.isSameItem(newItem)

        override fun areContentsTheSame(oldItem: ChipListItem, newItem: ChipListItem): Boolean =
            oldItem.hasSameContents(newItem)
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chip, parent, false)
        return ChipViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ChipListItem) {
            when (item) {
                is ChipListItem.Chip -> {
                    // Assumes the root of item_chip is a Material Chip; any other root fails this
                    // cast at bind time.
                    val chip = itemView as Chip
                    chip.text = item.text.value(chip.context)
                    // The listener is replaced on every bind, so a recycled view runs only the
                    // click action of the item it now shows.
                    chip.setOnClickListener {
                        item.onClick.invoke()
                    }
                    // Both branches set every color because a recycled view keeps the previous
                    // item's scheme. Selected uses an on-surface fill with surface text,
                    // unselected the reverse, and both keep an on-surface stroke.
                    if (item.isSelected) {
                        chip.setChipBackgroundColorResource(color.color_on_surface)
                        chip.setChipStrokeColorResource(color.color_on_surface)
                        chip.setChipIconTintResource(color.color_on_surface)
                        chip.setTextColor(
                            ContextCompat.getColor(
                                chip.context,
                                color.color_surface
                            )
                        )
                    } else {
                        chip.setChipBackgroundColorResource(color.color_surface)
                        chip.setChipStrokeColorResource(color.color_on_surface)
                        chip.setChipIconTintResource(color.color_surface)
                        chip.setTextColor(
                            ContextCompat.getColor(
                                chip.context,
                                color.color_on_surface
                            )
                        )
                    }
                }
            }
        }
    }
}
