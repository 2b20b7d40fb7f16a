/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener: told after each camera change.
 */
package com.mapbox.maps.plugin.delegates.listeners

fun interface OnCameraChangeListener {
    fun onCameraChanged()
}
