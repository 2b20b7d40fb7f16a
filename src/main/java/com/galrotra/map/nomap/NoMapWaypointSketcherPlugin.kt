/*
 * Implements WaypointSketcherPlugin as no-ops: start ignores its feature, addLayer ignores both
 * offsets, and stop ends nothing.
 */
package com.galrotra.map.nomap

import com.mapbox.geojson.Feature
import com.galrotra.galrotra.map.plugins.WaypointSketcherPlugin

class NoMapWaypointSketcherPlugin : WaypointSketcherPlugin {
    override fun start(waypointFeature: Feature) = Unit

    override fun addLayer(
        waypointOffset: Float,
        highlightOffset: Float,
    ) = Unit

    override fun stop() = Unit
}
