/*
 * Sends one device location to a location sharing session and reports the outcome as a Boolean
 * flow. invoke converts the Location with toLocationUpdate, stamps the current UTC time and emits
 * the repository's result. flowOn moves that work onto ioDispatcher, and catch turns any exception
 * from it into a logged false.
 */
package com.galrotra.locationsharing.domain.usecases

import android.location.Location
import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.LocationSharingRepository
import com.galrotra.locationsharing.api.LocationUpdate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Use case for posting location updates to the server
 *
 * @param locationSharingRepository Repository used to send the location update
 * @param ioDispatcher Coroutine dispatcher for IO operations
 */
class PostLocationUpdateUseCase (
    private val locationSharingRepository: LocationSharingRepository,
    private val ioDispatcher: CoroutineDispatcher,
){

    /**
     * The flow is cold: nothing is sent until it is collected, and each collection sends again
     * with a fresh timestamp.
     */
    operator fun invoke(sessionId: String, location: Location, deviceId: String): Flow<Boolean> = flow {
        Log.d("Trying to send location update to session id $sessionId...", tag = "OnXLocationSharing")
        emit(
            locationSharingRepository.createLocations(
                locationUpdate = location.toLocationUpdate(),
                sessionId = sessionId,
                entityType = "location-tracker-session-id",
                observedAt = ZonedDateTime.now(ZoneOffset.UTC),
                deviceId
                )
        )
    }
        .flowOn(ioDispatcher)
        .catch { error ->
            // Handle network or unexpected errors
            Log.d( "\u26A0\uFE0F PostLocationUpdateUseCase network or unexpected error: ${error.localizedMessage}", tag = "OnXLocationSharing")
            // This runs only when the send threw, so on failure false is the sole value emitted.
            emit(false)
        }
}

internal fun Location.toLocationUpdate(): LocationUpdate {
    return LocationUpdate(
        latitude = latitude,
        longitude = longitude,
        elevation = altitude,
        accuracy = accuracy.toDouble()
    )
}
