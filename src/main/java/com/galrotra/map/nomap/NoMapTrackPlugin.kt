/*
 * Implements TrackPlugin as no-ops returning Unit. The track-selected listener is discarded and
 * never invoked, and layer, visibility and filter calls change nothing.
 */
package com.galrotra.map.nomap

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.plugins.TrackPlugin

class NoMapTrackPlugin : TrackPlugin {
    override fun setOnTrackSelectedListener(listener: (latLong: ONXPoint, uuid: String) -> Unit) =
        Unit

    override fun removeOnTrackSelectedListener() = Unit

    override fun addTrackLayer() = Unit

    override fun showTrackLayer() = Unit

    override fun hideTrackLayer() = Unit

    override fun resetMarkupLayerFilter(uuid: String?) = Unit
}
