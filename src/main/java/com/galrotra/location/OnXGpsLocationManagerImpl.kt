/*
 * Wraps the fused location provider and publishes the latest known location in a StateFlow. At
 * construction, if either location permission is granted, a one-off fix is requested to seed the
 * flow. startLocationUpdates then registers a callback on the main looper that writes each update
 * into the same flow, until stopLocationUpdates removes that callback. The two one-shot getters
 * ask the provider directly, falling back to the flow value or null.
 */
package com.galrotra.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.galrotra.core.log.Log

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OnXGpsLocationManagerImpl(
    context: Context,
    private val updateDistanceMeters: Float,
    private val updateTimeMillis: Long,
    private val ioDispatcher: CoroutineDispatcher
): OnXLocationManager {

    private val _currentLocation = MutableStateFlow<Location?>(null)
    override val currentLocation: StateFlow<Location?> = _currentLocation

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Updates come about every updateTimeMillis, but only after the device has moved
     * updateDistanceMeters; for example, with 5000 ms and 10 m, a stationary device gets no
     * callbacks.
     */
    private val locationRequest = LocationRequest
        .Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, updateTimeMillis)
        .setMinUpdateDistanceMeters(updateDistanceMeters)
        .build()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result can batch several fixes; only the newest is kept.
            result.lastLocation?.let {
                handleLocationChange(it)
            }
        }
    }

    companion object {
        // Passed as the priority of one-off location requests (high accuracy)
        private const val EVERY_TENTH_SECOND_IN_MILLIS = 100
    }

    init {

        // Either permission is enough to seed the flow; with neither, currentLocation stays null
        // until updates start.
        if (
            listOf(
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION),
                context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            ).contains(PackageManager.PERMISSION_GRANTED)
        ) {
            try {
                // The request completes asynchronously, so currentLocation is still null when the
                // constructor returns.
                updateCurrentLocation()
            } catch (e: java.lang.IllegalArgumentException) {
                Log.e("OnXGpsLocationManagerImpl unable to update current location on init", e)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun getLastKnownLocation(): Location? {
        // This returns a Task; isSuccessful is true only if it has already completed, so the
        // method never waits, and a pending task falls back to the flow value.
        val locationFromListener = fusedLocationClient.lastLocation

        return if (locationFromListener.isSuccessful) {
            // A successful task can still hold null when the provider has no cached fix.
            locationFromListener.result
        } else {
            return _currentLocation.value
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): Location? {
        // Suspends until the provider answers; a failure resumes with null instead of throwing,
        // and both listeners run on the IO dispatcher's executor.
        return suspendCoroutine { continuation ->
            fusedLocationClient
                .getCurrentLocation(
                    EVERY_TENTH_SECOND_IN_MILLIS,
                    CancellationTokenSource().token
                )
                .addOnSuccessListener(ioDispatcher.asExecutor()) {
                    continuation.resume(it)
                }
                .addOnFailureListener(ioDispatcher.asExecutor()) {
                    continuation.resume(null)
                }
        }
    }

    @SuppressLint("MissingPermission")
    override fun startLocationUpdates(): Result<Unit> =
        runCatching {
            // A SecurityException from missing permission is captured by runCatching and returned
            // as a failed Result.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
            Unit
        }

    override fun stopLocationUpdates() {
        // Removal works only because the same callback instance was registered in
        // startLocationUpdates.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    private fun updateCurrentLocation() {
        fusedLocationClient
            .getCurrentLocation(
                EVERY_TENTH_SECOND_IN_MILLIS,
                CancellationTokenSource().token
            )
            .addOnSuccessListener {
                // Only success writes to the flow; a failed request leaves the previous value.
                _currentLocation.value = it
            }
    }

    private fun handleLocationChange(location: Location) {
        _currentLocation.value = location
    }
}
