package com.galrotra.galrotra.content.presentation.myContent

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.ui.string.StringWrapper

sealed class PreviewMarkupTypeListItem {

    /**
     * Represents a header in [PreviewMarkupTypesAdapter.PreviewMarkupTypeListItemViewHolder]
     *
     * @property type the [MarkupType] used to parse icon, name.
     * @property itemCount a [StringWrapper] of the number markup of [type] contained by the trip.
     *
     * @see [PreviewMarkupTypesAdapter.PreviewMarkupTypeListItemViewHolder]
     */
    data class PreviewTypeHeader(val type: MarkupType, val itemCount: StringWrapper) : PreviewMarkupTypeListItem()

    /**
     * The [DiffUtil] util for [PreviewMarkupTypeListItem] classes.
     *
     * Both items and contents are compared by structural equality.
     */
    object DiffCallback : DiffUtil.ItemCallback<PreviewMarkupTypeListItem>() {
        /**
         * Items match only when fully equal, so a header whose count changes is treated as removed
         * and re-inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: PreviewMarkupTypeListItem, newItem: PreviewMarkupTypeListItem): Boolean {
            // Exhaustive over the sealed class, so a new subclass must add its own branch here.
            return when (oldItem) {
                is PreviewTypeHeader -> oldItem == newItem
            }
        }

        override fun areContentsTheSame(oldItem: PreviewMarkupTypeListItem, newItem: PreviewMarkupTypeListItem): Boolean {
            return oldItem == newItem
        }
    }
}
