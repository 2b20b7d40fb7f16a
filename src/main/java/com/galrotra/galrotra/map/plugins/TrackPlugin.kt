/*
 * Declares what callers can do with the tracks layer: add it, show or hide it, filter one track
 * out by uuid, and set or clear a single tap listener that gets the point and the track's uuid.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.MapPlugin

/** The user's saved tracks on the map. */
interface TrackPlugin : MapPlugin {
    fun addTrackLayer()
    fun showTrackLayer()
    fun hideTrackLayer()
    fun resetMarkupLayerFilter(uuid: String?)
    fun setOnTrackSelectedListener(listener: (latLong: ONXPoint, uuid: String) -> Unit)
    fun removeOnTrackSelectedListener()
}
