package com.galrotra.galrotra.content.presentation.myContent

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.layoutInflater
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.common.getDisplayTitle
import com.galrotra.galrotra.databinding.PreviewListItemMarkupTypeBinding
import com.galrotra.ui.R as UiR

class PreviewMarkupTypesAdapter : ListAdapter<PreviewMarkupTypeListItem, PreviewMarkupTypesAdapter.PreviewMarkupTypeListItemViewHolder>(PreviewMarkupTypeListItem.DiffCallback) {

    /**
     * Convenience class to represent a view containing a markup type header in the Preview view.
     *
     * @param parent the parent [ViewGroup] that is used to inflate the binding.
     * @param binding the inflated [PreviewListItemMarkupTypeBinding] for the view.
     */
    inner class PreviewMarkupTypeListItemViewHolder(parent: ViewGroup, val binding: PreviewListItemMarkupTypeBinding = PreviewListItemMarkupTypeBinding.inflate(parent.layoutInflater(), parent, false)) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the [PreviewMarkupTypeListItem.PreviewTypeHeader.type] using the switch statement to update icon, text, and labels.
         */
        fun bind(item: PreviewMarkupTypeListItem) = when (item) {
            is PreviewMarkupTypeListItem.PreviewTypeHeader -> {
                // Types other than the four listed fall back to the waypoint icon instead of
                // leaving the view unset.
                binding.iconView.setImageResource(
                    when (item.type) {
                        MarkupType.WAYPOINT -> R.drawable.ic_onx_waypoint
                        MarkupType.AREA -> UiR.drawable.ic_onx_area
                        MarkupType.TRACK -> UiR.drawable.ic_onx_general_track
                        MarkupType.DISTANCE -> UiR.drawable.ic_onx_line
                        else -> R.drawable.ic_onx_waypoint
                    }
                )

                // Strings are resolved with the row's context at bind time, so they follow the
                // current configuration.
                binding.sectionHeaderTitle.text = item.type.getDisplayTitle().asStringWrapper().value(binding.root.context)
                binding.sectionHeaderSubtext.text = item.itemCount.value(binding.root.context)
            }
        }
    }

    /**
     * viewType is ignored: every row inflates the same header layout, matching the single item
     * kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PreviewMarkupTypeListItemViewHolder(parent)

    /**
     * bind's when has no else branch, so a new item subclass fails to compile until it is handled
     * there.
     */
    override fun onBindViewHolder(holder: PreviewMarkupTypeListItemViewHolder, position: Int) = holder.bind(getItem(position))
}
