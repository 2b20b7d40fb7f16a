package com.galrotra.galrotra.marketing

import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint

/**
 * Any Markup outside these five subtypes reports "unknown" instead of failing the when.
 */
internal fun Markup.marketingType() = when (this) {
    is Waypoint -> "waypoint"
    is Line -> "line"
    is Area -> "area"
    is Track -> "track"
    is Route -> "route"
    else -> "unknown"
}
