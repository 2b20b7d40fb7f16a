package com.galrotra.galrotra.map.plugins

import com.galrotra.map.plugins.MapPlugin
import com.galrotra.markups.data.entity.TrackpointDto

/** The track being recorded, drawn from its trackpoints. */
interface TrackingPlugin : MapPlugin {
    fun addTrackingLayer()
    fun updateTrackpoints(trackpoints: List<TrackpointDto?>)
    fun removeTrackpoints()
    fun updateTrackingLayerStyle(style: TrackingStyle)
    fun enableSnapping(enable: Boolean, isGpsMode: Boolean)

    /** How the recorded track is drawn. */
    interface TrackingStyle
}
