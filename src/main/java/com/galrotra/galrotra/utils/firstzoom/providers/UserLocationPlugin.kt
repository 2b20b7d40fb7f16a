/*
 * Supplies the map's first camera from the device position, and gives up after a timeout so the
 * next provider can be tried.
 */
package com.galrotra.galrotra.utils.firstzoom.providers

import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.utils.firstzoom.FirstLocationProvider
import com.galrotra.galrotra.utils.firstzoom.RememberedCamera
import com.galrotra.geometry.utils.toONXPoint
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Sets the initial camera on the user's first known position, waiting up to [timeoutMs] for one.
 */
class UserLocationPlugin(private val timeoutMs: Long = 5_000L) : FirstLocationProvider {

    override suspend fun fetchLocation(map: ONXGenericMap, defaultPitch: Double): RememberedCamera? {
        // On timeout the wait is cancelled and null is returned, which leaves the choice to the
        // next provider.
        val location = withTimeoutOrNull(timeoutMs) { map.location.getLocationWhenAvailableAsync() } ?: return null
        Timber.d("Setting initial location from: user location")
        // The camera uses zoom 12 and the caller's pitch; a null bearing keeps the map's own.
        return RememberedCamera(location.toONXPoint(), USER_LOCATION_ZOOM, defaultPitch, null)
    }

    private companion object {
        const val USER_LOCATION_ZOOM = 12.0
    }
}
