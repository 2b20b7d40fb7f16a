/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.locationcomponent.LocationProvider: a source of locations for the location puck.
 */
package com.mapbox.maps.plugin.locationcomponent

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)
    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}
