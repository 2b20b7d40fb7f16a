package com.galrotra.geometry

/** A rectangle on the screen with float pixel edges. */
data class ONXRectF(val left: Float, val top: Float, val right: Float, val bottom: Float)
