package com.galrotra.map.location

import com.galrotra.geometry.ONXPoint

/**
 * Told when the map's location indicator moves.
 */
fun interface OnMapIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: ONXPoint)
}
