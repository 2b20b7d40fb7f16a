/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin2: the location puck settings of a map view.
 */
package com.mapbox.maps.plugin.locationcomponent

class LocationComponentPlugin2 {
    var enabled: Boolean = false
    var puckBearingEnabled: Boolean = false
    var locationProvider: LocationProvider? = null
        private set

    private val positionListeners = mutableListOf<OnIndicatorPositionChangedListener>()
    private val bearingListeners = mutableListOf<OnIndicatorBearingChangedListener>()

    fun setLocationProvider(provider: LocationProvider) {
        locationProvider = provider
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { positionListeners.add(listener) }
    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { positionListeners.remove(listener) }
    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) { bearingListeners.add(listener) }
    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) { bearingListeners.remove(listener) }
}
