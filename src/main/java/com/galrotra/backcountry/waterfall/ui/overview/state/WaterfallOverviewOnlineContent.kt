/*
 * Holds the waterfall data that comes from online content: photos in an immutable list and routes
 * grouped by activity.
 */
package com.galrotra.backcountry.waterfall.ui.overview.state

import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import kotlinx.collections.immutable.ImmutableList

data class WaterfallOverviewOnlineContent(
    val photos: ImmutableList<BCPhoto>,
    val routesByActivity: RoutesByActivity
)
