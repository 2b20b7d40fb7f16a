package com.galrotra.backcountry.mountainproject.ui.model

import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams

/** A climbing area's row: the card it opens, how many areas it holds, its leading route-type counts, and whether a third route type has any. */
data class ClimbAreaListItemData(
    val climbCard: MountainProjectParams,
    val areaCount: Int,
    val routeStats: List<ClimbAreaListItemStat>,
    val thirdKindCount: Boolean,
) {
    val title: String get() = climbCard.title
}
