/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.compass.OnCompassClickListener: told when the compass is tapped.
 */
package com.mapbox.maps.plugin.compass

fun interface OnCompassClickListener {
    fun onCompassClick()
}
