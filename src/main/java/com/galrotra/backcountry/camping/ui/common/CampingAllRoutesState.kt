package com.galrotra.backcountry.camping.ui.common

import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.geometry.ONXPoint

/** A camping place's list of all its nearby routes: the routes by activity (null until known), the map's activity, where the place is, and whether they load or failed. */
internal data class CampingAllRoutesState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isOnline: Boolean,
    val activityMode: ActivityMode?,
    val routesByActivity: RoutesByActivity?,
    val coordinates: ONXPoint?,
)
