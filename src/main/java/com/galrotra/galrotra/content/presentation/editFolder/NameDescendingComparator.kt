/*
 * Orders markups by name descending via swapped arguments, so any null sorts last.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup

internal class NameDescendingComparator : Comparator<Markup> {
    override fun compare(a: Markup, b: Markup) = compareValues(b.name, a.name)
}
