/*
 * Streams device location from the fused location provider as a cold flow and offers a one-shot
 * last-known fix. Each collector of locationFlow registers its own callback with a high-accuracy
 * request, and that callback forwards the newest fix from each result. Cancelling the collector
 * removes the callback. A missing permission closes the flow with the SecurityException, while
 * getLastKnownLocation turns any failure into null.
 */
package com.galrotra.location.map

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.galrotra.core.log.Log
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Data Source that updates user location via Google Play Services
 */
class FusedLocationDataSource(private val context: Context) : LocationDataSource {
    companion object {
        private val TAG = FusedLocationDataSource::class.simpleName
    }

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    override val locationFlow = callbackFlow {
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result can hold several fixes, and only the newest is sent; trySend does not
                // suspend, so if the channel buffer is full the fix is dropped.
                locationResult.lastLocation?.let { location ->
                    trySend(location)
                }
            }
        }

        // Updates are requested every 1000 ms, and the minimum interval lets them arrive as often
        // as every 500 ms when fixes come sooner.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
            .setMinUpdateIntervalMillis(500)
            .build()

        try {
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper(),
            )
        } catch (e: SecurityException) {
            Log.e("Missing location permission for FusedLocationDataSource", e)
            // Closing with the exception makes collectors receive it as an error, and awaitClose
            // still runs to remove the callback.
            close(e)
        }

        // This keeps the producer suspended until collection stops; callbackFlow fails if the
        // block returns without it.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    override suspend fun getLastKnownLocation(): Location? {
        return try {
            fusedLocationClient.lastLocation.await()
        } catch (se: SecurityException) {
            Log.e("Missing location permission for getLastKnownLocation", se, tag = TAG)
            null // security exception means location permissions weren't granted
        } catch (e: Exception) {
            Log.e("Failed to get last known location", e, tag = TAG)
            null
        }
    }
}
