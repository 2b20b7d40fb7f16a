package com.galrotra.backcountry.mountainproject.ui.model

import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.backcountry.mountainproject.util.ClimbRouteType

/** A route's row in a leaf area's card: the card it opens, its rating, grade and danger, pitches and types. */
data class ClimbRouteListItemData(
    val basicParams: MountainProjectParams,
    val rating: Float,
    val uiaaDifficulty: String?,
    val ewbankDifficulty: String?,
    val pitches: Int,
    val types: List<ClimbRouteType>,
)
