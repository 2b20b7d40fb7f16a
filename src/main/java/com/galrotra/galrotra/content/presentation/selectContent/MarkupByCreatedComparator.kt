/*
 * Orders markups by their created value, smallest first, by running compareValues on the two
 * markups' created fields.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import com.galrotra.markups.data.entity.Markup
import kotlin.comparisons.compareValues

internal class MarkupByCreatedComparator : Comparator<Markup> {
    override fun compare(
        obj0: Markup,
        obj1: Markup,
    ): Int = compareValues(obj0.created, obj1.created)
}
