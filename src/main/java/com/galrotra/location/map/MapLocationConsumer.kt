package com.galrotra.location.map

import android.location.Location

/**
 * Receives location and bearing updates.
 */
interface MapLocationConsumer {
    /**
     * Called with a location.
     *
     * @param location the new location
     */
    fun onLocation(location: Location?)

    /**
     * Called with a bearing.
     *
     * @param bearing the new bearing
     */
    fun onBearing(bearing: Double)
}
