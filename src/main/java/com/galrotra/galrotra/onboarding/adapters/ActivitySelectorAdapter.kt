/*
 * Shows ActivitySelectorItem rows in a RecyclerView and lets the user toggle them by tapping.
 * Selection lives in each item's mutable selected flag, which bind reads to choose icon, text and
 * background colors. A tap runs the click handler set in onBindViewHolder, which refuses to
 * unselect the last selected item, then toggleSelection flips the flag and, in single-selection
 * mode, clears the other items, reporting each cleared item to the listener.
 */
package com.galrotra.galrotra.onboarding.adapters

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getThemedColorFromRes
import com.galrotra.galrotra.utils.inflate

/**
 * With two items selected, tapping one finds 2 selected, which is more than 1, so it unselects;
 * with only one selected, the tap is ignored.
 */
private const val MINIMUM_ITEMS_TO_UNSELECT = 1

internal class ActivitySelectorAdapter(
    private val items: List<ActivitySelectorItem>,
    private val enforceSingleSelection: Boolean,
    private val interactionListener: InteractionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called for the tapped item and also for each item that single-selection mode unselects.
     */
    interface InteractionListener {
        fun onClicked(activitySelectorItem: ActivitySelectorItem)
    }

    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bg: View = itemView.findViewById(R.id.selector_bg)
        private val icon: ImageView = itemView.findViewById(R.id.selector_icon)
        private val selectorText: TextView = itemView.findViewById(R.id.selector_text)

        fun bind(item: ActivitySelectorItem) {
            val iconTextColor = itemView.getThemedColorFromRes(if (item.selected) item.iconTextSelectedColorRes else item.iconTextUnselectedColorRes)
            val backgroundColor = itemView.getThemedColorFromRes(if (item.selected) item.selectedColorRes else item.unSelectedColorRes)

            icon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    icon.resources,
                    item.iconRes,
                    icon.context.theme
                )
            )
            // SRC_IN recolors the icon's opaque pixels with the state color and keeps its shape.
            icon.setColorFilter(iconTextColor, PorterDuff.Mode.SRC_IN)
            selectorText.text = selectorText.context.getString(item.textRes)
            selectorText.setTextColor(iconTextColor)
            bg.background.setTint(backgroundColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.onboarding_selector_item))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = items[position]
        // Safe only because onCreateViewHolder creates nothing but ViewHolder.
        val vh = (holder as ViewHolder)

        vh.bind(dataItem)
        vh.bg.setOnClickListener {
            // Don't do anything if user is trying to unselect the last selected item
            if (dataItem.selected) {
                val selectedItems = items.filter { item -> item.selected }
                if (selectedItems.size <= MINIMUM_ITEMS_TO_UNSELECT) {
                    return@setOnClickListener
                }
            }

            // Toggling before the callback means the listener sees the new selected value; in
            // single-selection mode, items that were cleared are reported first.
            toggleSelection(position, dataItem)
            interactionListener?.onClicked(dataItem)
        }
    }

    /**
     * Handle the selection of one item (param 'userSelectedItem'). If enforceSingleSelection is set,
     * unselect items other than 'userSelectedItem'.
     */
    fun toggleSelection(position: Int, userSelectedItem: ActivitySelectorItem) {
        userSelectedItem.selected = !userSelectedItem.selected
        notifyItemChanged(position)

        if (enforceSingleSelection) {
            items.forEachIndexed { i, item ->
                if (item != userSelectedItem) {
                    if (item.selected) {
                        item.selected = false
                        interactionListener?.onClicked(item)
                    }
                }
                // Every row is redrawn, even ones whose state did not change.
                notifyItemChanged(i)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
