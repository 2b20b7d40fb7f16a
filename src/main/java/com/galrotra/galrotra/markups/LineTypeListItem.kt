/*
 * Models the two kinds of row in a line-type list, a line style or a line weight, each with a
 * selected flag. It also supplies the identity and content checks that the adapter's DiffUtil
 * callback calls.
 */
package com.galrotra.galrotra.markups

sealed class LineTypeListItem {
    data class LineStyle(val lineStyle: com.galrotra.common.utils.style.LineStyle, val selected: Boolean) : LineTypeListItem() {
        override fun isSameItem(other: LineTypeListItem): Boolean =
            other is LineStyle && lineStyle == other.lineStyle

        /**
         * Compares only selected, because DiffUtil calls this only after isSameItem has matched
         * the style.
         */
        override fun hasSameContents(other: LineTypeListItem): Boolean =
            other is LineStyle && selected == other.selected
    }

    data class LineWeight(val lineWeight: com.galrotra.common.utils.style.LineWeight, val selected: Boolean) : LineTypeListItem() {
        override fun isSameItem(other: LineTypeListItem): Boolean =
            other is LineWeight && lineWeight == other.lineWeight

        override fun hasSameContents(other: LineTypeListItem): Boolean =
            other is LineWeight && selected == other.selected
    }

    abstract fun isSameItem(other: LineTypeListItem): Boolean
    abstract fun hasSameContents(other: LineTypeListItem): Boolean
}
