package com.galrotra.galrotra.map.plugins

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

interface AreaSketcherPlugin: MapPlugin {
    fun addAreaSketcherLayer()
    fun areaSketcherDropPoint()
    fun isAreaSketcherEnabled(): Boolean
    /**
     * Suspend, unlike the line sketcher's tap handler, so callers need a coroutine.
     */
    suspend fun onAreaSketcherSingleTap(x: Float, y: Float)
    fun setAreaPointsChangedListener(listener: (coords: List<ONXPoint>) -> Unit)
    /** Call to apply the color to the area sketch (fill) */
    fun setAreaSketcherFillColor(fillColor: RGBAColor)
    /** Call to apply the color to the area sketch (line) */
    fun setAreaSketcherLineColor(lineColor: RGBAColor)
    /** Call to apply the style to the area sketch (line) */
    fun setAreaSketcherLineStyle(lineStyle: String)
    /** Call to apply the weight to the area sketch (line) */
    fun setAreaSketcherLineWeight(lineWeight: String)
    /**
     * The four style arguments default to null, so a sketch can start from coords and the two
     * flags alone.
     */
    fun startAreaSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor? = null,
        fillColor: RGBAColor? = null,
        lineStyle: String? = null,
        lineWeight: String? = null
    )
    fun stopAreaSketch()
    fun undoAreaSketch(): Boolean
}

/**
 * Computed on every access; nothing is cached by this property.
 */
val OnxMap.areaSketcherPlugin: AreaSketcherPlugin get() = this.getMapPlugin(AreaSketcherPlugin::class)
