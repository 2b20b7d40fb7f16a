/*
 * Models the rows of a waypoint type picker: selectable type entries and a more button that
 * expands the list. Each subclass implements isSameItem and hasSameContents, so a diff can compare
 * rows first by identity and then by visible state.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.common.color.RGBAColor

sealed class TypeListItem {
    data class Type(
        val primaryName: String,
        val names: List<String>,
        @StringRes val labelResource: Int,
        @DrawableRes val iconResource: Int,
        val selected: Boolean,
        val selectedColor: RGBAColor?,
    ) : TypeListItem() {
        /**
         * Any two Type rows count as the same item whatever their names, so differences between
         * them show up only through hasSameContents.
         */
        override fun isSameItem(other: TypeListItem): Boolean {
            return other is Type
        }

        // The icon resource is not part of the content comparison.
        override fun hasSameContents(other: TypeListItem): Boolean {
            return other is Type &&
                other.primaryName == primaryName &&
                other.names == names &&
                other.labelResource == labelResource &&
                other.selected == selected &&
                other.selectedColor == selectedColor
        }
    }

    data class MoreButton(
        val expanded: Boolean,
        val onClicked: (Boolean) -> Unit,
    ) : TypeListItem() {
        override fun isSameItem(other: TypeListItem): Boolean {
            return other is MoreButton
        }

        /**
         * onClicked is left out, so a new callback with the same expanded flag is not a content
         * change.
         */
        override fun hasSameContents(other: TypeListItem): Boolean {
            return other is MoreButton && other.expanded == expanded
        }
    }

    abstract fun isSameItem(other: TypeListItem): Boolean

    abstract fun hasSameContents(other: TypeListItem): Boolean

}
