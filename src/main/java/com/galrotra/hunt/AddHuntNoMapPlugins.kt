package com.galrotra.hunt

import com.galrotra.hunt.trailcameras.map.NoMapTrailCameraSketcherPlugin
import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.NoMapView

/** Registers hunt's own plugins (the trail camera sketcher) on a map without a view, as addOffroadNoMapPlugins does. */
fun OnxMap.addHuntNoMapPlugins() {
    if (this is NoMapView) {
        registerMapPlugin(NoMapTrailCameraSketcherPlugin())
    } else {
        error("map was not a NoMapView")
    }
}
