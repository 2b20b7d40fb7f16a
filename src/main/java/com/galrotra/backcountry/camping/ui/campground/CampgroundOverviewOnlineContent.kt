/*
 * Bundles the online part of a campground overview: photo and campsite-preview lists, routes
 * grouped by activity, and nullable regulations and reservation text.
 */
package com.galrotra.backcountry.camping.ui.campground

import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import kotlinx.collections.immutable.ImmutableList

internal data class CampgroundOverviewOnlineContent(
    val photos: ImmutableList<BCPhoto>,
    val campsites: ImmutableList<CampsitePreview>,
    val routesByActivity: RoutesByActivity,
    val regulationsOverview: String?,
    val reservationInfo: String?,
)
