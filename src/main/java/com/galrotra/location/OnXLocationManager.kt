/*
 * Declares an observable current location, one-shot location lookups, and start and stop controls
 * for continuous updates.
 */
package com.galrotra.location

import android.location.Location

import kotlinx.coroutines.flow.StateFlow

interface OnXLocationManager {

    val currentLocation: StateFlow<Location?>

    fun getLastKnownLocation(): Location?
    suspend fun getCurrentLocation(): Location?
    fun startLocationUpdates(): Result<Unit>
    fun stopLocationUpdates()
}
