package com.galrotra.galrotra.mygarage.home

import com.galrotra.galrotra.mygarage.data.ProfileInfo
import com.galrotra.galrotra.mygarage.data.RideInfo

/** The garage's home: the owner's profile, their vehicles, and the one the map is filtered by. */
data class MyGarageHomeState(
    val isOffline: Boolean = false,
    val profileInfo: ProfileInfo = ProfileInfo(),
    val rides: List<RideInfo> = emptyList(),
    val filterRideId: String? = null,
    val filteringEnabled: Boolean = false,
    val isRefreshing: Boolean = false,
)
