/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin2: the location puck settings of a map view.
 * While enabled it takes the locations and bearings of its provider and tells the indicator listeners (the puck moves at once; nothing is drawn).
 */
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point

/**
 * Keeps its consumer registered with the provider only while enabled: setting either enabled or
 * the provider re-registers it, unregistering the old provider first, and only the last point or
 * bearing of each update reaches the listeners.
 */
class LocationComponentPlugin2 {
    var enabled: Boolean = false
        set(value) {
            field = value
            updateConsumer()
        }
    var puckBearingEnabled: Boolean = false
    var locationProvider: LocationProvider? = null
        private set

    private val positionListeners = mutableListOf<OnIndicatorPositionChangedListener>()
    private val bearingListeners = mutableListOf<OnIndicatorBearingChangedListener>()
    private var registeredWith: LocationProvider? = null

    private val consumer = object : LocationConsumer {
        override fun onLocationUpdated(location: Array<Point>) {
            val point = location.lastOrNull() ?: return
            positionListeners.toList().forEach { it.onIndicatorPositionChanged(point) }
        }

        override fun onBearingUpdated(bearing: DoubleArray) {
            val value = bearing.lastOrNull() ?: return
            bearingListeners.toList().forEach { it.onIndicatorBearingChanged(value) }
        }
    }

    fun setLocationProvider(provider: LocationProvider) {
        locationProvider = provider
        updateConsumer()
    }

    private fun updateConsumer() {
        val wanted = locationProvider.takeIf { enabled }
        if (wanted === registeredWith) return
        registeredWith?.unRegisterLocationConsumer(consumer)
        registeredWith = wanted
        wanted?.registerLocationConsumer(consumer)
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { positionListeners.add(listener) }
    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { positionListeners.remove(listener) }
    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) { bearingListeners.add(listener) }
    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) { bearingListeners.remove(listener) }
}
