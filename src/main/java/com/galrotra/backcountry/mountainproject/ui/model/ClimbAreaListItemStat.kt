package com.galrotra.backcountry.mountainproject.ui.model

import com.galrotra.backcountry.mountainproject.util.ClimbRouteType

/** How many routes of [routeType] an area has. */
data class ClimbAreaListItemStat(val routeType: ClimbRouteType, val count: Int)
