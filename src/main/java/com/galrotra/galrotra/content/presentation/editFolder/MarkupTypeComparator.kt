/*
 * Orders markups by type rank: Marker, Line, Polygon, Circle, then all other types; equal ranks
 * compare as 0.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup

internal class MarkupTypeComparator : Comparator<Markup> {
    override fun compare(
        a: Markup,
        b: Markup,
    ): Int = compareValues(rank(a.type), rank(b.type))

    /**
     * Any unlisted type ranks 4, so it sorts after circles.
     */
    private fun rank(t: MarkupType): Int =
        when (t) {
            MarkupType.Marker -> 0
            MarkupType.Line -> 1
            MarkupType.Polygon -> 2
            MarkupType.Circle -> 3
            else -> 4
        }
}
