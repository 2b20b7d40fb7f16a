package com.galrotra.map.plugins

interface OnPitchListener {
    /** The camera pitch changed to [pitch] degrees. */
    fun onPitch(pitch: Double)
}
