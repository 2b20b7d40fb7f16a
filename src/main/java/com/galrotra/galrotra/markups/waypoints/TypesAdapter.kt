/*
 * Shows a list of waypoint type choices and a "more" toggle in a RecyclerView, drawing each row
 * with Compose inside the inflated item layout. The DiffUtil callback lets each item decide its
 * own identity and content equality, so list updates animate per item. Binding checks the item's
 * subtype: a type entry reports its primaryName through typeClicked, and the more button calls its
 * own onClicked callback.
 */
package com.galrotra.galrotra.markups.waypoints

import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.databinding.ListItemTypeBinding
import com.galrotra.ui.compose.theme.BrandTheme

class TypesAdapter(
    val typeClicked: (String) -> Unit
) : ListAdapter<TypeListItem, TypesAdapter.TypeViewHolder>(object : DiffUtil.ItemCallback<TypeListItem>() {
    /**
     * Same item means same identity, so RecyclerView can move a row instead of recreating it.
     */
    override fun areItemsTheSame(oldItem: TypeListItem, newItem: TypeListItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    /**
     * Only asked when areItemsTheSame is true; false triggers a rebind of that row.
     */
    override fun areContentsTheSame(oldItem: TypeListItem, newItem: TypeListItem): Boolean {
        return oldItem.hasSameContents(newItem)
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder {
        return TypeViewHolder(parent)
    }

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // The binding is inflated with attachToRoot false because RecyclerView attaches the row
    // itself.
    inner class TypeViewHolder(
        parent: ViewGroup,
        val binding: ListItemTypeBinding = ListItemTypeBinding.inflate(
            parent.layoutInflater(),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TypeListItem) {
            when (item) {
                is TypeListItem.Type -> {
                    // Each bind calls setContent again, replacing the composition left by the
                    // previous item in a recycled row.
                    binding.composeIcon.setContent {
                        BrandTheme {
                            WaypointIcon(
                                iconResource = item.iconResource,
                                labelResource = item.labelResource,
                                selected = item.selected,
                                onClick = remember(this@TypesAdapter, item) {
                                    {
                                        typeClicked(item.primaryName)
                                    }
                                }
                            )
                        }
                    }
                }

                is TypeListItem.MoreButton -> {
                    binding.composeIcon.setContent {
                        BrandTheme {
                            ExpandWaypointIconSelection(
                                expanded = item.expanded,
                                onClick = remember(item) {
                                    {
                                        // Passes the state shown at bind time; the callback
                                        // decides what the new state is.
                                        item.onClicked(item.expanded)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
