package com.galrotra.galrotra.routing.onxnavigation

import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.markups.data.entity.Waypoint

/**
 * Class to manage a single set of navigation information
 */
data class NavigationInformation(
    val navToPoint: NavigateToPoint? = null,
    val navToWaypoint: Waypoint? = null,
    val origin: NavigateToOrigin,
)
