package com.galrotra.backcountry.mountainproject.ui.model

import com.galrotra.backcountry.mountainproject.util.ClimbRouteType

/** How many routes of [type] an area has. */
data class ClimbAreaListItemStat(val type: ClimbRouteType, val count: Int)
