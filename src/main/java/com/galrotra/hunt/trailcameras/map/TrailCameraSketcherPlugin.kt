/*
 * Declares a map plugin that adds a layer, is started with a point, an optional compass direction,
 * two colors and pin and archive flags, and is then stopped.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.compass.CompassDirection
import com.galrotra.map.plugins.MapPlugin

interface TrailCameraSketcherPlugin : MapPlugin {
    fun addLayer()
    fun start(
        location: ONXPoint,
        direction: CompassDirection?,
        bgColor: RGBAColor,
        fgColor: RGBAColor,
        highlightPin: Boolean,
        isArchived: Boolean,
    )

    fun stop()
}
