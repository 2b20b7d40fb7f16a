/*
 * Implements TrackingPlugin as no-ops returning Unit. Trackpoint lists, null entries included, are
 * ignored, and layer style and snapping settings are never applied.
 */
package com.galrotra.map.nomap

import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.galrotra.map.plugins.TrackingPlugin

class NoMapTrackingPlugin : TrackingPlugin {
    override fun addTrackingLayer() = Unit

    override fun updateTrackpoints(trackpoints: List<TrackpointDto?>) = Unit

    override fun removeTrackpoints() = Unit

    override fun updateTrackingLayerStyle(style: TrackingPlugin.TrackingStyle) = Unit

    override fun enableSnapping(enable: Boolean, isGpsMode: Boolean) = Unit
}
