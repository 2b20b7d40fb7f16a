/*
 * Holds camera focus, heading, pitch and zoom as an immutable value with zero defaults.
 */
package com.galrotra.onyx

import com.galrotra.geometry.ONXPoint

data class ZoomState(
    val focus: ONXPoint? = ONXPoint(0.0, 0.0, 0),
    val heading: Double = 0.0,
    val pitch: Double = 0.0,
    val zoom: Double = 0.0
)
