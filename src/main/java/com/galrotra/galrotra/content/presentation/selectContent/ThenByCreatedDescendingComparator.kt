/*
 * Wraps another markup comparator and breaks its ties by created value, largest first. For
 * example, when it wraps MarkupTypeComparator, two pins are ordered by descending created value.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import com.galrotra.markups.data.entity.Markup
import kotlin.comparisons.compareValues

internal class ThenByCreatedDescendingComparator(private val comparator: Comparator<Markup>) :
    Comparator<Markup> {
    override fun compare(obj0: Markup, obj1: Markup): Int {
        val comp = comparator.compare(obj0, obj1)
        return if (comp != 0) {
            comp
        } else {
            compareValues(obj1.created, obj0.created)
        }
    }
}
