/*
 * Shows each ActionButtonListItem.ActionButton in a list as a plain MaterialButton that is built
 * in code. onBindViewHolder sets the button's label, icon, text color and click action from the
 * item. Diff treats two items as the same row when their labels are equal, and rebinds that row
 * whenever the items are not equal.
 */
package com.galrotra.galrotra.markups

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** A row of action buttons ([ActionButtonListItem]): each shows its icon and label and runs its action when tapped. */
class ActionButtonsAdapter : ListAdapter<ActionButtonListItem, ActionButtonsAdapter.ViewHolder>(Diff) {

    class ViewHolder(val button: MaterialButton) : RecyclerView.ViewHolder(button) {
        /**
         * Captured once, when the holder is made, so that a recycled button that was last bound to
         * a red item can go back to its original colors.
         */
        val defaultTextColors: ColorStateList = button.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        MaterialButton(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast only works because ActionButton is the one subclass of ActionButtonListItem
        // that is shown. Any other subclass would throw here.
        val item = getItem(position) as ActionButtonListItem.ActionButton
        with(holder.button) {
            text = item.text.value(context)
            setIconResource(item.iconRes)
            setTextColor(if (item.isRed) ColorStateList.valueOf(Color.RED) else holder.defaultTextColors)
            // The listener is replaced on every bind, so a reused button always runs the action of
            // the item it shows now.
            setOnClickListener { item.onClick() }
        }
    }

    private object Diff : DiffUtil.ItemCallback<ActionButtonListItem>() {
        /**
         * A row keeps its identity through its label. Two buttons with the same text count as the
         * same item, even when their icon or action differs.
         */
        override fun areItemsTheSame(oldItem: ActionButtonListItem, newItem: ActionButtonListItem) =
            (oldItem as ActionButtonListItem.ActionButton).text == (newItem as ActionButtonListItem.ActionButton).text

        /**
         * Data class equality also compares onClick. Two items therefore differ whenever their
         * lambda objects differ, and the row is then rebound with the new action.
         */
        override fun areContentsTheSame(oldItem: ActionButtonListItem, newItem: ActionButtonListItem) = oldItem == newItem
    }
}
