/*
 * Shows ColorListItem entries as color circles in a RecyclerView and reports taps to the
 * colorClicked callback given at construction. Diffing defers to the items' own comparison
 * methods. Binding paints the color circle first and the selection ring second, and both steps
 * treat the color equal to picker_fill_none as a special no-fill choice.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.res.ColorStateList
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.ListItemColorBinding

class ColorsAdapter(
    private val colorClicked: (ColorListItem.Color) -> Unit
) : ListAdapter<ColorListItem, ColorsAdapter.ColorViewHolder>(
    object : DiffUtil.ItemCallback<ColorListItem>() {
        override fun areItemsTheSame(oldItem: ColorListItem, newItem: ColorListItem): Boolean =
            oldItem.isSameItem(newItem)

        override fun areContentsTheSame(oldItem: ColorListItem, newItem: ColorListItem): Boolean =
            oldItem.hasSameContents(newItem)
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder =
        ColorViewHolder(parent)

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // The binding is inflated through a default argument, so the adapter passes only the parent
    // and each holder inflates once.
    inner class ColorViewHolder(
        parent: ViewGroup,
        private val binding: ListItemColorBinding =
            ListItemColorBinding.inflate(parent.layoutInflater(), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Saved from the inflated layout so a circle that showed the no-fill drawable can be
         * restored when the holder is reused for an ordinary color.
         */
        private val defaultCircleBackground = binding.colorCircle.background

        private fun ListItemColorBinding.setColorCircle(item: ColorListItem.Color): ListItemColorBinding {
            // Compares the item's color with picker_fill_none as RGBAColor values. On a match the
            // no-fill drawable is shown with its tint cleared, so its own colors show through.
            if (RGBAColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.picker_fill_none
                    )
                ) == item.color.value(itemView.context)
            ) {
                colorCircle.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_no_fill_option)
                colorCircle.backgroundTintList = null
            } else {
                colorCircle.background = defaultCircleBackground
                // Otherwise the saved shape is tinted with the item's color, forced to full
                // opacity by withAlpha(255).
                colorCircle.backgroundTintList =
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_enabled)),
                        intArrayOf(item.color.androidColor(itemView.context))
                    ).withAlpha(255)
            }
            return this
        }

        private fun ListItemColorBinding.setSelectedBackground(item: ColorListItem.Color): ListItemColorBinding {
            val isBackgroundTransparent =
                RGBAColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.picker_fill_none
                    )
                ) == item.color.value(itemView.context)
            // There are three outcomes: a selected no-fill item gets black, any other selected
            // item gets grey_lighten_25, and an unselected item gets transparent, which hides the
            // ring.
            selectedCircle.backgroundTintList =
                ContextCompat.getColorStateList(
                    itemView.context,
                    if (item.selected) {
                        if (isBackgroundTransparent) {
                            android.R.color.black
                        } else {
                            R.color.grey_lighten_25
                        }
                    } else {
                        R.color.transparent
                    }
                )
            return this
        }

        fun bind(item: ColorListItem) {
            // Color is the only subtype, and after this cast the compiler treats item as Color for
            // the rest of bind.
            item as ColorListItem.Color
            binding.setColorCircle(item).setSelectedBackground(item)

            // The tap target is selectedCircle, and a tap reports the item as it was at bind time,
            // including its selected flag.
            binding.selectedCircle.setOnClickListener {
                colorClicked(item)
            }
        }
    }
}
