/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener: told when the location puck moves.
 */
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}
