package com.galrotra.map.plugins

interface OnRotateGestureListener {
    fun onRotateBegin()
    /** [deltaDegrees] is the rotation since the previous call. */
    fun onRotate(deltaDegrees: Float)
    fun onRotateEnd()
}
