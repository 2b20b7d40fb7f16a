package com.galrotra.map

/**
 * Margins of the map compass in pixels.
 */
data class CompassMargins(
    val left: Float = 0f,
    val top: Float = 0f,
    val right: Float = 0f,
    val bottom: Float = 0f,
)
