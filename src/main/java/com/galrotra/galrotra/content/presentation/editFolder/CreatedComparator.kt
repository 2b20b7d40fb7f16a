/*
 * Orders markups by creation time, oldest first; compareValues puts any null first.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup

internal class CreatedComparator : Comparator<Markup> {
    override fun compare(a: Markup, b: Markup) = compareValues(a.created, b.created)
}
