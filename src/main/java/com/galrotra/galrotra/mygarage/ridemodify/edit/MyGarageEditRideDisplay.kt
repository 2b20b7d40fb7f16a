/*
 * Converts the ride edit state into a display model, turning the optional ride into its display
 * form with selection forced off, and copying the offline flag, surface types and selected make,
 * year and model unchanged.
 */
package com.galrotra.galrotra.mygarage.ridemodify.edit

import com.galrotra.galrotra.mygarage.RideInfoDisplay
import com.galrotra.galrotra.mygarage.toDisplay

/**
 * The selected make, year and model are private, so code outside the class cannot read them, but
 * they still count in the generated equals, hashCode, toString and copy.
 */
internal data class MyGarageEditRideDisplay(
    val ride: RideInfoDisplay?,
    val isOffline: Boolean,
    val surfaceTypes: List<String>,
    private val selectedMake: String?,
    private val selectedYear: Int?,
    private val selectedModel: String?,
)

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
