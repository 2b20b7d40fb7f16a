package com.galrotra.backcountry.trailhead.ui.overview.state

import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/** The routes starting at a trailhead, by activity, and its photos (its own, then nearby ones). */
data class TrailheadOverviewOnlineContent(
    val routes: RoutesByActivity,
    val conditionPhotos: ImmutableList<BCPhoto>,
)
