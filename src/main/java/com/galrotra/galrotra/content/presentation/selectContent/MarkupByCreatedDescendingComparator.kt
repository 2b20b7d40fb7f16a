/*
 * Orders markups by created value, largest first, by swapping the arguments to compareValues
 * rather than negating the result.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import com.galrotra.markups.data.entity.Markup
import kotlin.comparisons.compareValues

internal class MarkupByCreatedDescendingComparator : Comparator<Markup> {
    override fun compare(
        obj0: Markup,
        obj1: Markup,
    ): Int = compareValues(obj1.created, obj0.created)
}
