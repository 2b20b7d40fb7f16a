/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener: told when the location puck turns.
 */
package com.mapbox.maps.plugin.locationcomponent

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}
