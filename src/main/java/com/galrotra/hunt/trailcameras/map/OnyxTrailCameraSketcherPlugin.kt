/*
 * Implements the trail-camera sketcher plugin for an OnxOnyxView map, where addLayer, stop and
 * start each only construct an OnyxStub and pass it none of their arguments.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.compass.CompassDirection
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub

class OnyxTrailCameraSketcherPlugin(map: OnxOnyxView) : TrailCameraSketcherPlugin {
    override fun addLayer() {
        OnyxStub()
    }

    override fun stop() {
        OnyxStub()
    }

    override fun start(
        location: ONXPoint,
        direction: CompassDirection?,
        bgColor: RGBAColor,
        fgColor: RGBAColor,
        highlightPin: Boolean,
        isArchived: Boolean
    ) {
        OnyxStub()
    }
}
