/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.locationcomponent.LocationConsumer: receives location updates for the location puck.
 */
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point

interface LocationConsumer {
    fun onLocationUpdated(location: Array<Point>)
    fun onBearingUpdated(bearing: DoubleArray)
}
