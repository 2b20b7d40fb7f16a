package com.galrotra.map.plugins

interface OnPanListener {
    /** The finger moved from (startX, startY) to (endX, endY), in screen pixels. */
    fun onPanned(startX: Float, startY: Float, endX: Float, endY: Float)
    fun onPanningStarted()
    fun onPanningFinished()
}
