package com.galrotra.map.location

/**
 * Told when the map's location indicator turns, with its bearing in degrees.
 */
fun interface OnMapIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}
