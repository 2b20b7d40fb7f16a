package com.galrotra.galrotra.mygarage.home

import com.galrotra.galrotra.mygarage.RideInfoDisplay
import com.galrotra.galrotra.mygarage.data.ProfileInfo

data class MyGarageHomeDisplay constructor(
    val isOffline: Boolean,
    val profileInfo: ProfileInfo,
    val rides: List<RideInfoDisplay>,
    val checkedRide: String?,
    val isRefreshing: Boolean,
    val filteringEnabled: Boolean
) {
    val showHeaderImage: Boolean = true
    /**
     * Null when there are no rides or the first ride has no photos; later rides are not checked.
     */
    val headerImage: String? = rides.firstOrNull()?.photos?.firstOrNull()?.imageUrl
}
