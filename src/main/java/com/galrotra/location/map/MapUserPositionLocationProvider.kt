/*
 * Relays device locations from a location repository to map consumers, passing each one through a
 * chain of transformers and attaching a bearing from GPS, from the compass, or not at all.
 * Registration of the repository listener and the compass start and stop follow the consumer set:
 * the first consumer starts both, and removing the last one stops both. Each update is handled in
 * a coroutine on the injected dispatcher. That coroutine caches the transformed and raw locations,
 * which forceLocationUpdate later replays.
 */
package com.galrotra.location.map

import android.location.Location
import com.galrotra.location.compass.CompassHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

class MapUserPositionLocationProvider internal constructor(
    private val locationRepository: LocationRepository,
    private val compassHandler: CompassHandler,
    private val mainDispatcher: CoroutineDispatcher,
) {
    interface LocationTransformer {
        fun transformLocation(location: Location): Location
    }

    /**
     * The scope is built on Dispatchers.Main, but each launch in notifyLocationUpdates overrides
     * it with mainDispatcher. The SupervisorJob keeps one failed update from cancelling later
     * ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var bearingMode: BearingMode = BearingMode.GPS
    /**
     * Copy-on-write, so iterating consumers during dispatch works on a snapshot and tolerates
     * registration or removal from inside a callback.
     */
    private val locationConsumers = CopyOnWriteArraySet<MapLocationConsumer>()
    /**
     * Applied in insertion order, with each transformer receiving the previous one's output.
     */
    private val transformers = mutableSetOf<LocationTransformer>()
    private var lastKnownLocation: Location? = null
        /**
         * Every assignment, including the null written by forceLocationUpdate, stamps
         * lastLocationUpdate with the current wall-clock time.
         */
        private set(value) {
            field = value
            lastLocationUpdate = System.currentTimeMillis()
        }
    private var lastLocationUpdate = 0L
    private var lastRawLocation: Location? = null

    /**
     * True once 180,000 ms (3 minutes) or more have passed since lastKnownLocation was last
     * assigned. It is also true while lastLocationUpdate is still 0.
     */
    private val isLocationStale: Boolean
        get() = System.currentTimeMillis() - lastLocationUpdate >= (60L * 3 * 1000)

    fun setBearingMode(mode: BearingMode) {
        bearingMode = mode
    }

    /**
     * Returns the cached location, falling back to the repository's last known location.
     */
    fun getLastKnownLocation(): Location? = lastKnownLocation ?: locationRepository.getLastKnownLocation()

    private var ignoreNoBearing = false

    private val locationListener = object : LocationListener {
        override fun onLocationUpdated(location: Location) = notifyLocationUpdates(location)
    }

    fun registerLocationConsumer(locationConsumer: MapLocationConsumer) {
        // The emptiness check runs before the add, so only the first consumer starts repository
        // updates and the compass.
        if (locationConsumers.isEmpty()) {
            startLocationUpdates()
            compassHandler.onStart()
        }
        locationConsumers.add(locationConsumer)
    }

    fun unRegisterLocationConsumer(locationConsumer: MapLocationConsumer) {
        locationConsumers.remove(locationConsumer)
        if (locationConsumers.isEmpty()) {
            locationRepository.unregisterListener(locationListener)
            compassHandler.onStop()
        }
    }

    fun addTransformer(transformer: LocationTransformer) {
        transformers.add(transformer)
    }

    fun removeTransformer(transformer: LocationTransformer) {
        transformers.remove(transformer)
    }

    fun onLocationPermissionGranted() {
        locationRepository.onLocationPermissionGranted()
        // With no consumers registered, the listener is not attached here and waits for
        // registerLocationConsumer.
        if (locationConsumers.isNotEmpty()) {
            startLocationUpdates()
        }
    }

    private fun startLocationUpdates() {
        locationRepository.registerListener(locationListener)
    }

    private fun notifyLocationUpdates(location: Location) {
        scope.launch(mainDispatcher) {
            // Locations without a usable bearing are skipped once a location is known
            val ignoreLocation = ignoreNoBearing && (location.bearingAccuracyDegrees == 0F || !location.hasBearing())
            // Example: with ignoring on, a location whose bearingAccuracyDegrees is 0 is dropped
            // if one is already cached. If none is cached, it passes with its bearing forced to 0,
            // so the map still gets a first position.
            if (ignoreLocation && lastKnownLocation != null) return@launch
            if (ignoreLocation) location.bearing = 0F
            var transformedLocation = location
            transformers.forEach {
                transformedLocation = it.transformLocation(transformedLocation)
            }
            lastKnownLocation = transformedLocation
            lastRawLocation = location
            locationConsumers.forEach { consumer ->
                consumer.onLocation(transformedLocation)
                when (bearingMode) {
                    // GPS mode reports the raw location's bearing, not the transformed one.
                    // Compass mode reads the compass flow's value at dispatch time.
                    BearingMode.GPS -> consumer.onBearing(location.bearing.toDouble())
                    BearingMode.COMPASS -> consumer.onBearing(compassHandler.compassBearingUpdates.value.toDouble())
                    BearingMode.NORMAL -> Unit
                }
            }
        }
    }

    /**
     * Update the location from the cached position and notify the map without requesting a location update.
     */
    fun forceLocationUpdate(): Boolean {
        // The raw location is replayed only while a transformed one is cached, and the
        // transformers run on it again. Clearing the cache first stops the no-bearing filter from
        // dropping the replay, unless another update lands before it runs.
        val lastKnownLocation = lastKnownLocation?.let { lastRawLocation }
        this.lastKnownLocation = null
        if (lastKnownLocation != null) {
            notifyLocationUpdates(lastKnownLocation)
            return true
        }
        return false
    }

    fun isIgnoringNoBearing(ignore: Boolean) {
        ignoreNoBearing = ignore
    }

    companion object
}
