/*
 * Stands in for the elevation scrubbing sketcher when there is no map. Every method returns
 * without effect and no state is kept. The scrubbing image data and point passed in are discarded,
 * and start and stop may be called in any order.
 */
package com.galrotra.map.nomap

import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.plugins.ElevationScrubbingSketcherPlugin

class NoMapElevationScrubbingSketcherPlugin() : ElevationScrubbingSketcherPlugin {
    override fun addLayer() {
        // No op
    }

    override fun loadElevationScrubbingImage(elevationScrubbingData: ElevationScrubbingData) {
        // No op
    }

    override fun setScrubbingPoint(elevationScrubbingPoint: ONXPoint) {
        // No op
    }

    override fun start() {
        // No op
    }

    override fun stop() {
        // No op
    }

    override fun clearElevationScrubbingImage() {
    }

}
