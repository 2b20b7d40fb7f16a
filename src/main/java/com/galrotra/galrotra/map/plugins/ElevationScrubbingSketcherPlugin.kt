/*
 * Declares the plugin for elevation scrubbing on the map, with calls to add its layer, start and
 * stop, load or clear the image from ElevationScrubbingData and move the scrubbing point, and it
 * fixes the layer ids and point and info-box styling.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

interface ElevationScrubbingSketcherPlugin : MapPlugin {
    fun addLayer()
    fun clearElevationScrubbingImage()
    fun loadElevationScrubbingImage(elevationScrubbingData: ElevationScrubbingData)
    fun setScrubbingPoint(elevationScrubbingPoint: ONXPoint)
    fun start()
    fun stop()

    companion object {
        // These are plain val rather than const, so each read goes through the companion object's
        // getter.
        val ELEVATION_SCRUBBING_LAYER = "elevationScrubbing"
        val ELEVATION_SCRUBBING_POINT_LAYER = "elevationScrubbingPoint"
        val ELEVATION_SCRUBBING_INFO_BOX_LAYER = "scrubbingElevationInfoBox"
        // 0xFF000000 is a Long literal above Int.MAX_VALUE, so toInt() keeps its low 32 bits and
        // yields a negative Int with the same bit pattern.
        val SCRUBBING_POINT_COLOR = 0xFF000000.toInt()
        val SCRUBBING_POINT_STROKE_COLOR = 0xFFFFFFFF.toInt()
        val SCRUBBING_POINT_RADIUS = 7.5f
        val SCRUBBING_POINT_STROKE_WIDTH = 1.5f
        val SCRUBBING_INFO_BOX_X_OFFSET = 20f
        val SCRUBBING_INFO_BOX_Y_OFFSET = -20f
    }
}

val OnxMap.elevationScrubbingSketcherPlugin: ElevationScrubbingSketcherPlugin
    get() = this.getMapPlugin(ElevationScrubbingSketcherPlugin::class)
