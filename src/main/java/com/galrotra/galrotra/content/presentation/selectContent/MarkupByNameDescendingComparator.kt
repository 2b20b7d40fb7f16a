/*
 * Orders markups by name in descending order by swapping the arguments to compareValues instead of
 * negating the result.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import com.galrotra.markups.data.entity.Markup
import kotlin.comparisons.compareValues

internal class MarkupByNameDescendingComparator : Comparator<Markup> {
    override fun compare(
        obj0: Markup,
        obj1: Markup,
    ): Int = compareValues(obj1.name, obj0.name)
}
