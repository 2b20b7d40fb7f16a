/*
 * Wraps a comparator and breaks its ties by creation time, newest first; only ties on both return
 * 0.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup

internal class ThenByCreatedDescendingComparator(
    private val thisComparator: Comparator<Markup>,
) : Comparator<Markup> {
    override fun compare(a: Markup, b: Markup): Int = thisComparator.compare(a,b).let {
        if (it != 0) it else compareValues(b.created, a.created)
    }
}
