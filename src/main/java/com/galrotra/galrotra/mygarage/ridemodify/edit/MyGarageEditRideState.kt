/*
 * Immutable ride-editing state: every field defaults to null, false or empty, so calling the
 * constructor with no arguments gives the starting state.
 */
package com.galrotra.galrotra.mygarage.ridemodify.edit

import com.galrotra.galrotra.mygarage.data.RideInfo

internal data class MyGarageEditRideState(
    val ride: RideInfo? = null,
    val isOffline: Boolean = false,
    val surfaceTypes: List<String> = emptyList(),
    val selectedMake: String? = null,
    val selectedModel: String? = null,
    val selectedYear: Int? = null
)
