/*
 * Orders markups by name in ascending natural order, using compareValues on the name fields.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import com.galrotra.markups.data.entity.Markup
import kotlin.comparisons.compareValues

internal class MarkupByNameComparator : Comparator<Markup> {
    override fun compare(
        obj0: Markup,
        obj1: Markup,
    ): Int = compareValues(obj0.name, obj1.name)
}
