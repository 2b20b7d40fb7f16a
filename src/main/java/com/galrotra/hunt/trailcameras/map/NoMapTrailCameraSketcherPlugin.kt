/*
 * Implements the trail-camera sketcher plugin with empty bodies, so every call to addLayer, start
 * or stop does nothing and draws nothing.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.compass.CompassDirection

class NoMapTrailCameraSketcherPlugin : TrailCameraSketcherPlugin {
    override fun addLayer() {
    }

    override fun stop() {
    }

    override fun start(
        location: ONXPoint,
        direction: CompassDirection?,
        bgColor: RGBAColor,
        fgColor: RGBAColor,
        highlightPin: Boolean,
        isArchived: Boolean
    ) {
    }
}
