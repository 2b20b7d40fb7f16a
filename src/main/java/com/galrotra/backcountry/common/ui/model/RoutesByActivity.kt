package com.galrotra.backcountry.common.ui.model

import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import kotlinx.collections.immutable.ImmutableList

/** A place's nearby routes by activity (the routes section of its details shows the current activity's). */
data class RoutesByActivity(
    val bike: ImmutableList<ActivityDetailsRoutePreviewData>,
    val hike: ImmutableList<ActivityDetailsRoutePreviewData>,
    val ski: ImmutableList<SkiTourRoutePreviewData>,
)
