/*
 * Groups markups by type in a fixed order: pins first, then trails, polygons and points, with
 * every other type ranked last.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import kotlin.comparisons.compareValues

internal class MarkupTypeComparator : Comparator<Markup> {
    private fun Markup.getTypeTotal(): Int =
        when (type) {
            MarkupType.PIN -> 0
            MarkupType.TRAIL -> 1
            MarkupType.POLYGON -> 2
            MarkupType.POINT -> 3

            else -> 4
        }

    override fun compare(
        obj0: Markup,
        obj1: Markup,
    ): Int = compareValues(obj0.getTypeTotal(), obj1.getTypeTotal())
}
