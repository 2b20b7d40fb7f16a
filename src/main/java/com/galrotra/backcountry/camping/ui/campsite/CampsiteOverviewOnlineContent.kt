/*
 * Groups campsite data absent from CampsiteOverviewOfflineContent: photos, an optional parent
 * campground reference, routes grouped by activity, and the site type.
 */
package com.galrotra.backcountry.camping.ui.campsite

import com.galrotra.backcountry.camping.domain.model.CampsiteSiteType
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * Parent campground id and name are nullable independently, so nothing here requires both to be
 * present together.
 */
internal data class CampsiteOverviewOnlineContent(
    val photos: ImmutableList<BCPhoto>,
    val parentCampgroundId: String?,
    val parentCampgroundName: String?,
    val routesByActivity: RoutesByActivity,
    val siteType: CampsiteSiteType,
)
