package com.galrotra.location.map

import android.location.Location
import com.galrotra.core.log.Log
import com.galrotra.location.AreLocationPermissionsGrantedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Tracks the user's location and passes each update to the registered listeners and to
 * [locationUpdates]. Location updates run only while at least one listener is registered.
 */
class LocationRepository(
    private val locationDataSource: LocationDataSource,
    private val areLocationPermissionsGrantedUseCase: AreLocationPermissionsGrantedUseCase,
) {
    companion object {
        private val TAG = LocationRepository::class.simpleName
    }

    /**
     * SupervisorJob keeps one failed collection from cancelling the scope, so later starts can
     * still launch.
     */
    private val repositoryScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val listeners = mutableSetOf<LocationListener>()
    private var locationCollectionJob: Job? = null
    private var lastLocation: Location? = null

    fun getLastKnownLocation(): Location? = lastLocation

    @Synchronized
    fun registerListener(listener: LocationListener) {
        // Checked before adding, so only going from zero listeners to one starts updates.
        val isFirstListener = listeners.isEmpty()
        listeners.add(listener)

        // A new listener gets the cached fix at once instead of waiting for the next update.
        getLastKnownLocation()?.let { location ->
            listener.onLocationUpdated(location)
        }

        if (isFirstListener) startLocationUpdates()
    }

    @Synchronized
    fun unregisterListener(listener: LocationListener) {
        listeners.remove(listener)

        if (listeners.isEmpty()) stopLocationUpdates()
    }

    private fun startLocationUpdates() {
        // Nothing starts without permission; onLocationPermissionGranted tries again while
        // listeners remain.
        if (!areLocationPermissionsGrantedUseCase()) {
            Log.w("startLocationUpdates called, but location permissions were not granted", tag = TAG)
            return
        }

        // Prevents a second collection job, for example when permission arrives after
        // registration.
        if (locationCollectionJob?.isActive == true) {
            Log.i("startLocationUpdates called, but location updates were already in progress")
            return
        }
        Log.d("Starting location updates (listeners: ${listeners.size})", tag = TAG)

        // The source's last known location goes out first, so listeners have a position before the
        // first fresh fix.
        locationCollectionJob = repositoryScope.launch {
            locationDataSource.getLastKnownLocation()?.let {
                handleLocationUpdate(it)
            }

            locationDataSource.locationFlow.collect { location ->
                handleLocationUpdate(location)
            }
        }
    }

    private fun stopLocationUpdates() {
        Log.d("Stopping location updates (no active listeners)", tag = TAG)

        // Cancelling ends collection, which removes the fused callback; lastLocation is kept.
        locationCollectionJob?.cancel()
        locationCollectionJob = null
    }

    @Synchronized
    private fun handleLocationUpdate(location: Location) {
        lastLocation = location

        // emit location to the _locationUpdates shared flow
        repositoryScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // emit can suspend for slow subscribers, so it runs in its own coroutine instead of
            // holding the lock; starting undispatched queues emissions in arrival order.
            _locationUpdates.emit(location)
        }

        // notify listeners
        for (listener in listeners) {
            listener.onLocationUpdated(location)
        }
    }

    /**
     * Emits a new value when the current location changes.
     *
     * A SharedFlow is used for a 1-to-many scenario. In the case of real-time location
     * positioning, we may have many subscribers (View, map controller, etc) but the most common
     * reference is a point to show a specific state (ex. location puck on the map).
     *
     * The latest location is replayed to new subscribers.
     *
     * SharedFlow ensures that when a value (location) is emitted, all active observers receive it.
     */
    private val _locationUpdates = MutableSharedFlow<Location>(replay = 1)
    val locationUpdates: SharedFlow<Location> = _locationUpdates.asSharedFlow()

    @Synchronized
    fun onLocationPermissionGranted() {
        // start checking for location updates once permission is granted and any listeners are
        // waiting
        if (listeners.isNotEmpty()) startLocationUpdates()
    }
}
