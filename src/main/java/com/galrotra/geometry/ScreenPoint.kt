package com.galrotra.geometry

/** A position on the screen, in pixels from the view's top-left corner. */
data class ScreenPoint(val x: Float, val y: Float)
