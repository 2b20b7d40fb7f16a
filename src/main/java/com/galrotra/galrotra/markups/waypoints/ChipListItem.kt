/*
 * Defines chip list entries with the identity and content checks a list diff needs.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.core.ui.string.StringWrapper

sealed class ChipListItem {
    data class Chip(
        val isSelected: Boolean,
        val onClick: () -> Unit,
        val text: StringWrapper
    ) : ChipListItem() {
        /**
         * Identity rests on the label alone, so toggling selection updates an existing chip
         * instead of replacing it.
         */
        override fun isSameItem(other: ChipListItem): Boolean =
            other is Chip && text == other.text

        override fun hasSameContents(other: ChipListItem): Boolean =
            other is Chip && isSelected == other.isSelected &&
                text == other.text
    }

    abstract fun isSameItem(other: ChipListItem): Boolean
    abstract fun hasSameContents(other: ChipListItem): Boolean
}
