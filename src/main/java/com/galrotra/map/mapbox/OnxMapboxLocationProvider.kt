/*
 * Adapts the app's user-position provider to Mapbox's LocationProvider interface. Each Mapbox
 * consumer is wrapped in a MapLocationConsumer once, and the wrapper is remembered. Unregistering
 * then hands the upstream provider the same wrapper object it received at registration.
 */
package com.galrotra.map.mapbox

import android.location.Location
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import com.galrotra.common.geometry.toPoint
import com.galrotra.core.log.Log
import com.galrotra.location.map.MapLocationConsumer
import com.galrotra.location.map.MapUserPositionLocationProvider

/**
 * Mapbox [LocationProvider] implementation that forwards user positions to the location component.
 */
class OnxMapboxLocationProvider(private val locationProvider: MapUserPositionLocationProvider) : LocationProvider {
    /**
     * Maps each Mapbox consumer to its wrapper; unregistering needs the identical wrapper.
     */
    private val consumers: MutableMap<LocationConsumer, MapLocationConsumer> = mutableMapOf()

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        // A second registration of the same consumer only logs a warning, so the upstream provider
        // never receives two wrappers for one consumer.
        if (!consumers.containsKey(locationConsumer)) {
            val onxMapLocationConsumer = locationConsumer.toOnxMapLocationConsumer()
            consumers[locationConsumer] = onxMapLocationConsumer
            locationProvider.registerLocationConsumer(onxMapLocationConsumer)
        } else {
            Log.w("registerLocationConsumer failed, consumer already registered", tag = TAG)
        }
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        // Removing returns the stored wrapper; if none exists, the provider is not called and a
        // warning is logged.
        consumers.remove(locationConsumer)?.let {
            locationProvider.unRegisterLocationConsumer(it)
        } ?: Log.w("unRegisterLocationConsumer failed, no matching consumer found", tag = TAG)

    }

    companion object {
        @JvmField
        val TAG = OnxMapboxLocationProvider::class.simpleName
    }
}

/**
 * Null locations are dropped; each location or bearing is forwarded as a one-element array.
 */
fun LocationConsumer.toOnxMapLocationConsumer() = object: MapLocationConsumer {
    override fun onLocation(location: Location?) {
        location ?: return
        onLocationUpdated(arrayOf(location.toPoint()))
    }

    override fun onBearing(bearing: Double) {
        onBearingUpdated(doubleArrayOf(bearing))
    }
}

fun MapUserPositionLocationProvider.toMapboxProvider(): LocationProvider = OnxMapboxLocationProvider(this)
