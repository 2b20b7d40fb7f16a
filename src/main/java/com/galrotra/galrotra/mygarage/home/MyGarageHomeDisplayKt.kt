@file:JvmName("MyGarageHomeDisplayKt")

package com.galrotra.galrotra.mygarage.home

import com.galrotra.galrotra.mygarage.RideInfoDisplay
import com.galrotra.galrotra.mygarage.toDisplay

fun MyGarageHomeState.toDisplay() = MyGarageHomeDisplay(
    isOffline = isOffline,
    profileInfo = profileInfo,
    rides = getDisplayRides(filterRideId, filteringEnabled),
    checkedRide = filterRideId,
    isRefreshing = isRefreshing,
    filteringEnabled = filteringEnabled
)

/**
 * Keeps every ride; each ride's display mapping gets the checked id and filtering flag.
 */
fun MyGarageHomeState.getDisplayRides(
    checkedId: String?,
    filteringEnabled: Boolean
): List<RideInfoDisplay> {
    return rides.map {
        it.toDisplay(rideId = checkedId, filteringEnabled = filteringEnabled)
    }
}
