package com.galrotra.core.measurement.geometry

/** A rectangle on the screen, in pixels; the default is empty. */
data class Rectangle(
    val left: Float = 0f,
    val top: Float = 0f,
    val right: Float = 0f,
    val bottom: Float = 0f,
)
