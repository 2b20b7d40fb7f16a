/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.plugin.compass.CompassPlugin: the compass settings of a map view.
 */
package com.mapbox.maps.plugin.compass

class CompassPlugin {
    var enabled: Boolean = true
    var marginTop: Float = 0f
    var marginRight: Float = 0f
    var marginLeft: Float = 0f
    var marginBottom: Float = 0f
    var fadeWhenFacingNorth: Boolean = true

    private val clickListeners = mutableListOf<OnCompassClickListener>()

    fun addCompassClickListener(listener: OnCompassClickListener) { clickListeners.add(listener) }
    fun removeCompassClickListener(listener: OnCompassClickListener) { clickListeners.remove(listener) }

    /** A tap on the compass: tells the listeners. */
    fun performClick() { clickListeners.toList().forEach { it.onCompassClick() } }
}
