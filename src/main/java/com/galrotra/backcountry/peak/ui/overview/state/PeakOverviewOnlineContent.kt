/*
 * Pairs a peak's photos, held in an immutable list, with its routes grouped by activity, and both
 * are required.
 */
package com.galrotra.backcountry.peak.ui.overview.state

import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import kotlinx.collections.immutable.ImmutableList

data class PeakOverviewOnlineContent(
    val photos: ImmutableList<BCPhoto>,
    val routesByActivity: RoutesByActivity
)
