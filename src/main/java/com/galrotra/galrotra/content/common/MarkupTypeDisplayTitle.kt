package com.galrotra.galrotra.content.common

import androidx.annotation.StringRes
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.R

/** The title of a list of markups of this type (all content for the types without their own). */
@StringRes
fun MarkupType.getDisplayTitle(): Int = when (this) {
    MarkupType.WAYPOINT -> R.string.content_type_waypoints
    MarkupType.AREA -> R.string.content_type_areas
    MarkupType.DISTANCE -> R.string.content_type_lines
    MarkupType.TRACK -> R.string.content_type_tracks
    MarkupType.ROUTE -> R.string.content_list_routes
    else -> R.string.content_list_all_content
}
