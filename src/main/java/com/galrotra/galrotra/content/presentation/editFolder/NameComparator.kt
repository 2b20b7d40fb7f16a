/*
 * Orders markups by name in ascending natural order; any null comes first.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup

internal class NameComparator : Comparator<Markup> {
    override fun compare(a: Markup, b: Markup) = compareValues(a.name, b.name)
}
