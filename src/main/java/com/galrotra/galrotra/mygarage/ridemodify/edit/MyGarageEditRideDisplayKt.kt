package com.galrotra.galrotra.mygarage.ridemodify.edit

import com.galrotra.galrotra.mygarage.toDisplay

/**
 * Map the `MyGarageEditRideState` into an `MyGarageEditRideDisplay`.
 */
internal fun MyGarageEditRideState.toDisplay(): MyGarageEditRideDisplay =
    MyGarageEditRideDisplay(
        ride = ride?.toDisplay(isSelected = false),
        isOffline = isOffline,
        surfaceTypes = surfaceTypes,
        selectedMake = selectedMake,
        selectedYear = selectedYear,
        selectedModel = selectedModel,
    )
