package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups

import androidx.annotation.DrawableRes
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.R

/** The My content list's icon for this type of content (the waypoint icon for NONE). */
@DrawableRes
fun MarkupType.myContentIcon(): Int = when (this) {
    MarkupType.WAYPOINT, MarkupType.NONE -> R.drawable.ic_my_content_waypoint
    MarkupType.DISTANCE -> R.drawable.ic_my_content_line
    MarkupType.AREA -> R.drawable.ic_my_content_area
    MarkupType.TRACK -> R.drawable.ic_my_content_track
    MarkupType.ROUTE -> R.drawable.ic_my_content_route
}
