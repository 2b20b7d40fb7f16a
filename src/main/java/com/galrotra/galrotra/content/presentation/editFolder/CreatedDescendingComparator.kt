/*
 * Orders markups by creation time, newest first, by swapping the compareValues arguments.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup

internal class CreatedDescendingComparator : Comparator<Markup> {
    override fun compare(a: Markup, b: Markup) = compareValues(b.created, a.created)
}
