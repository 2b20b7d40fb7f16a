/*
 * Turns a list of `MarkupListItem` into rows built in code, with no layout files. Each holder is a
 * vertical `LinearLayout` that is emptied and refilled on every bind, and `DiffCallback` decides
 * which positions rebind. The adapter keeps no selection of its own: ticks come from the submitted
 * items, and each tap only sends an event to `menuItemClicked`, so a tick the user makes stays
 * only until the caller submits a list reflecting it. `shortFormat` drops each item's subtitle.
 */
package com.galrotra.galrotra.content.presentation.markupList

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.R

/**
 * The rows of a markup list ([MarkupListItem]): its header (count, select all, only on map, sort and filter), section
 * headers and a row per item (a tick box, its name and date); each tap becomes a [MarkupListEvent] for [menuItemClicked].
 */
class MarkupListAdapter(
    private val shortFormat: Boolean = false,
    private val showSwipeActionsToFavoriteAndHide: Boolean = false,
    private val isInEditingMode: Boolean = false,
    private val menuItemClicked: (MarkupListEvent) -> Unit,
) : ListAdapter<MarkupListItem, MarkupListAdapter.ViewHolder>(MarkupListItem.DiffCallback) {

    /**
     * One holder type serves every item kind; the row's contents decide what it shows.
     */
    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            /**
             * `RecyclerView.LayoutParams` fill the list's width and wrap their height.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = holder.row
        val context = row.context
        // A recycled holder still has the previous item's views and click listener, so both are
        // cleared before refilling.
        row.removeAllViews()
        row.setOnClickListener(null)
        when (val item = getItem(position)) {
            is MarkupListItem.MarkupListHeaderItem -> {
                // Shows the header's selected count and total, for example 3 and 5.
                row.addView(text(context, context.getString(R.string.select_content_count, item.count, item.total)))
                if (item.showSelect) {
                    row.addView(check(context, context.getString(R.string.select_content_select_all), item.selectAllChecked) {
                        menuItemClicked(MarkupListEvent.SelectAllClicked(it))
                    })
                }
                // The only-on-map box is left out when the list is limited.
                if (!item.limitedList) {
                    row.addView(check(context, context.getString(R.string.select_content_only_on_map), item.onlyOnMapChecked) {
                        menuItemClicked(MarkupListEvent.OnlyOnMap(it))
                    })
                }
                row.addView(LinearLayout(context).apply {
                    addView(Button(context).apply {
                        text = context.getString(R.string.land_area_filer_sort_order)
                        setOnClickListener { menuItemClicked(MarkupListEvent.SortOptionClicked) }
                    })
                    addView(Button(context).apply {
                        // The count is appended only when positive, so 2 criteria give the label
                        // followed by " (2)", and 0 gives the bare label.
                        text = context.getString(R.string.content_list_filter) + if (item.filterCount > 0) " (${item.filterCount})" else ""
                        setOnClickListener { menuItemClicked(MarkupListEvent.FilterClicked) }
                    })
                })
            }
            is MarkupListItem.MarkupSectionHeaderItem -> row.addView(text(context, item.title.value(context)).apply {
                setOnClickListener { menuItemClicked(MarkupListEvent.SectionHeaderClicked(item.id)) }
            })
            is MarkupListItem.MarkupItem -> {
                // Converts the item's type string so the events carry a `MarkupType`.
                val type = MarkupType.fromString(item.type)
                row.addView(check(context, item.title.value(context), item.isChecked) {
                    menuItemClicked(MarkupListEvent.CheckChanged(it, item.id, type))
                })
                if (!shortFormat) row.addView(text(context, item.subtitle.value(context)))
                // The tick box handles its own taps, so only taps elsewhere on the row send
                // `OnClickEvent`.
                row.setOnClickListener { menuItemClicked(MarkupListEvent.OnClickEvent(item.id, type)) }
            }
            MarkupListItem.MarkupSearchNoResults -> row.addView(text(context, context.getString(R.string.select_content_no_results)))
            is MarkupListItem.SharedWithComponentItem -> row.addView(text(context, item.sharedWithUsers.size.toString()).apply {
                setOnClickListener { item.onClick() }
            })
        }
    }

    private fun text(context: Context, value: String) = TextView(context).apply {
        text = value
        // 8 dp in pixels, for example 16 at a density of 2.0.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    private fun check(context: Context, label: String, checked: Boolean, onChange: (Boolean) -> Unit): View = CheckBox(context).apply {
        text = label
        isChecked = checked
        // A click listener, unlike a checked-change listener, fires only on user taps, not when
        // `isChecked` is set during bind. It reports the box's new state.
        setOnClickListener { onChange(isChecked) }
    }
}
