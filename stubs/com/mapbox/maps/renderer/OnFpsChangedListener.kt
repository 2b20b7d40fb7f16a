/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.renderer.OnFpsChangedListener: told the frames per second drawn.
 */
package com.mapbox.maps.renderer

fun interface OnFpsChangedListener {
    fun onFpsChanged(fps: Double)
}
