/*
 * Starts device location updates and, if they start, emits the current device location repeatedly
 * with a pause after each reading. The outer flow runs on the IO dispatcher and then hands off to
 * the polling flow, which loops until the collecting coroutine is cancelled.
 */
package com.galrotra.locationsharing.domain.usecases

import android.location.Location
import com.galrotra.core.log.Log
import com.galrotra.location.OnXLocationManager
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class LocationUpdatesUseCase(
    private val locationManager: Lazy<OnXLocationManager>,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(uploadFrequency: Int): Flow<Location> = flow {
        val manager = locationManager.get()

        Log.d("? Trying to start device location updates…", tag = "OnXLocationSharing")
        // Only the start call is switched to the main dispatcher.
        val initResult = withContext(mainDispatcher) {
            manager.startLocationUpdates()
        }

        if (!initResult.isSuccess) {
            Log.d("✖ Location updates initiation failed", tag = "OnXLocationSharing")
            // Ends the flow without emitting, so collectors see an empty flow rather than an
            // error.
            return@flow
        }

        Log.d("✓ Device location updates started", tag = "OnXLocationSharing")

        // Poll the current location at the upload frequency
        val polledLocations = polledLocation(manager, uploadFrequency)
        emitAll(polledLocations)
    }.flowOn(ioDispatcher)

    fun polledLocation(manager: OnXLocationManager, uploadFrequency: Int): Flow<Location> = flow {
        while (currentCoroutineContext().isActive) {
            // Waits for the next reading that is neither null nor exactly 0.0, 0.0. A null passes
            // the lambda unchanged and is then dropped by mapNotNull.
            val location = manager.currentLocation
                .mapNotNull { location ->
                    if (location?.latitude == 0.0 && location.longitude == 0.0) null else location
                }
                .first()
            Log.d("📍📍 Location update from device: ${location.latitude}, ${location.longitude}", tag = "OnXLocationSharing")
            emit(location)
            // delay takes milliseconds, so 5000 means at least five seconds between emissions,
            // plus the wait for the next reading.
            delay(uploadFrequency.toLong())
        }
    }
}
