/*
 * Starts GPS location updates and passes each fix, as an ONXPoint, to callbacks set through a
 * LocationConfig builder block. invoke does nothing if a manager and a collection job already
 * exist. Otherwise, inside the block it hands to the permission gate, it builds the config, tears
 * down any earlier manager and job, fires the started callback and creates a new manager. That
 * manager sends the last known location at once, then a coroutine collects its location flow. stop
 * fires the stopped callback and clears all three state fields, so the next invoke starts fresh.
 */
package com.galrotra.galrotra.navigation.gotopoint.location

import android.content.Context
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.location.OnXLocationManager
import com.galrotra.location.di.OnxGpsLocationManagerFactory
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.navigation.gotopoint.usecase.LocationPermissionGateUseCase
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Handles the current location services on a timer interval basis
 */
class GotoLocationServices(
    private val mainActivity: MainActivity,
    private val locationPermissionGate: LocationPermissionGateUseCase,
    private val locationManagerFactory: OnxGpsLocationManagerFactory,
    private val coroutineScope: CoroutineScope
) {

    companion object {
        /**
         * Distance and time thresholds passed to the factory to set how often the manager reports.
         */
        private const val DISTANCE_UPDATE_METERS = 10f
        private const val TIME_UPDATE_MILLIS = 10_000L
    }

    /**
     * These three fields hold the running state; locationServicesHaveStarted checks only the
     * manager and the job.
     */
    private var locationCollectionJob: Job? = null
    private var locationConfig: LocationConfig? = null
    private var locationManager: OnXLocationManager? = null

    operator fun invoke(block: LocationConfig.() -> Unit) {
        if (locationServicesHaveStarted()) {
            Timber.d("Goto: location services already running")
        } else {
            locationPermissionGate.invoke {
                val config = LocationConfig()
                block.invoke(config)
                this.locationConfig = config
                // Any earlier manager and collector are shut down before being replaced, so no old
                // source keeps sending updates.
                this.locationManager?.stopLocationUpdates()
                this.locationCollectionJob?.cancel()
                // Fired before the manager is created, so it comes before any update, including
                // the last known location.
                this.locationConfig?.startedCallback?.invoke()
                // The callback reads locationConfig on every update, so once stop sets it to null,
                // late fixes are dropped.
                this.locationManager =
                    createAndStartLocationManager(mainActivity) { onONXPointUpdate ->
                        this.locationConfig?.updatedCallback?.invoke(onONXPointUpdate)
                    }
            }
        }
    }

    fun stop() {
        // The stopped callback runs while the config is still set, and the config is cleared only
        // after it.
        locationConfig?.stoppedCallback?.invoke()
        locationConfig = null
        locationCollectionJob?.cancel()
        locationCollectionJob = null
        locationManager?.stopLocationUpdates()
        locationManager = null
    }

    private fun createAndStartLocationManager(
        context: Context,
        onLocationUpdate: (point: ONXPoint) -> Unit
    ) =
        locationManagerFactory.create(
            context = context,
            updateDistanceMeters = DISTANCE_UPDATE_METERS,
            updateTimeMillis = TIME_UPDATE_MILLIS
        ).apply {
            // Updates start before the last known location is read and before the collector is
            // launched.
            startLocationUpdates()

            /**
             * Get last know location and send to callback quickly
             */
            getLastKnownLocation()?.let {
                onLocationUpdate(it.toONXPoint())
            }

            /**
             * Collect from location manager and notify update callback
             */
            locationCollectionJob = coroutineScope.launch {
                currentLocation.collect {
                    // Null emissions from the flow are skipped.
                    it?.let {
                        onLocationUpdate(it.toONXPoint())
                    }
                }
            }
        }


    private fun locationServicesHaveStarted() =
        locationManager != null && locationCollectionJob != null
}
