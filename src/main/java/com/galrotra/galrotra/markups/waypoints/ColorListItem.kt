/*
 * Defines color list entries for diffing: entries match by color value and count as unchanged when
 * their selected flag agrees.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.common.ColorWrapper

sealed class ColorListItem {
    data class Color(
        val color: ColorWrapper,
        val selected: Boolean
    ) : ColorListItem() {
        override fun isSameItem(other: ColorListItem): Boolean = other is Color && color == other.color
        /**
         * Color need not be compared here, since contents are only checked for pairs already
         * matched by isSameItem.
         */
        override fun hasSameContents(other: ColorListItem): Boolean = other is Color && selected == other.selected
    }

    abstract fun isSameItem(other: ColorListItem): Boolean
    abstract fun hasSameContents(other: ColorListItem): Boolean
}
