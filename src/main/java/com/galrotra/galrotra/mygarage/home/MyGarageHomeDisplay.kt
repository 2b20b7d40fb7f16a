/*
 * Builds the My Garage home screen display from MyGarageHomeState. Each ride becomes a display
 * item that knows which ride is checked and whether filtering is on. The header image comes from
 * the first photo of the first ride.
 */
package com.galrotra.galrotra.mygarage.home

import com.galrotra.galrotra.mygarage.RideInfoDisplay
import com.galrotra.galrotra.mygarage.data.ProfileInfo
import com.galrotra.galrotra.mygarage.toDisplay

data class MyGarageHomeDisplay constructor(
    val isOffline: Boolean,
    val profileInfo: ProfileInfo,
    val rides: List<RideInfoDisplay>,
    val checkedRide: String?,
    val isRefreshing: Boolean,
    val filteringEnabled: Boolean
) {
    /**
     * This is set to true with no condition, whether or not headerImage is null.
     */
    val showHeaderImage: Boolean = true
    /**
     * This is null when there are no rides or the first ride has no photos.
     */
    val headerImage: String? = rides.firstOrNull()?.photos?.firstOrNull()?.imageUrl
}

/**
 * checkedRide and every ride item use the same filterRideId, so they agree on which ride is
 * checked.
 */
fun MyGarageHomeState.toDisplay() = MyGarageHomeDisplay(
    isOffline = isOffline,
    profileInfo = profileInfo,
    rides = getDisplayRides(filterRideId, filteringEnabled),
    checkedRide = filterRideId,
    isRefreshing = isRefreshing,
    filteringEnabled = filteringEnabled
)

fun MyGarageHomeState.getDisplayRides(
    checkedId: String?,
    filteringEnabled: Boolean
): List<RideInfoDisplay> {
    return rides.map {
        it.toDisplay(rideId = checkedId, filteringEnabled = filteringEnabled)
    }
}
