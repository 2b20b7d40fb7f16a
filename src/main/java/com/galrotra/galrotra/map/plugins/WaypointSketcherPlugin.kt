package com.galrotra.galrotra.map.plugins

import com.galrotra.map.plugins.MapPlugin
import com.mapbox.geojson.Feature

/** The waypoint being placed: its pin and highlight follow the sketched feature. */
interface WaypointSketcherPlugin : MapPlugin {
    fun addLayer(waypointOffset: Float, highlightOffset: Float)
    fun start(waypointFeature: Feature)
    fun stop()
}
