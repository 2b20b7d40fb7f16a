package com.galrotra.galrotra.mygarage.ridemodify.edit

import com.galrotra.galrotra.mygarage.RideInfoDisplay

/**
 * Private selections stay unreadable outside but still affect equals and hashCode.
 */
internal data class MyGarageEditRideDisplay(
    val ride: RideInfoDisplay?,
    val isOffline: Boolean,
    val surfaceTypes: List<String>,
    private val selectedMake: String?,
    private val selectedYear: Int?,
    private val selectedModel: String?,
)
