package com.galrotra.galrotra.map

import com.galrotra.hunt.trailcameras.map.TrailCameraPlugin
import com.galrotra.hunt.trailcameras.map.TrailCameraSketcherPlugin
import com.galrotra.map.OnxMap

/** The map's trail camera plugin; null when the map has none. */
fun OnxMap.getTrailCameraPlugin(): TrailCameraPlugin? = runCatching { getMapPlugin(TrailCameraPlugin::class) }.getOrNull()

/** The map's trail camera sketcher plugin; null when the map has none. */
fun OnxMap.getTrailCameraSketcherPlugin(): TrailCameraSketcherPlugin? =
    runCatching { getMapPlugin(TrailCameraSketcherPlugin::class) }.getOrNull()
