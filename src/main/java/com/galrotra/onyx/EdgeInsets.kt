package com.galrotra.onyx

/** Padding in screen pixels that the native camera keeps clear around a framed area. */
data class EdgeInsets(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
)
