/*
 * Immutable screen snapshot holding the connectivity flag and the surface type names.
 */
package com.galrotra.galrotra.mygarage.ridemodify.add

data class MyGarageAddRideState(
    val isOffline: Boolean = false,
    val surfaceTypes: List<String> = listOf()
)
