package com.galrotra.geometry

/** A point on the screen with float pixel coordinates. */
data class ONXPointF(val x: Float, val y: Float)
