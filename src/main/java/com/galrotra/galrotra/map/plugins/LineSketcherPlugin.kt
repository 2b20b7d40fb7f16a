/*
 * Declares the contract for sketching a line: start from existing coordinates with edit and
 * outline flags and optional styling, feed taps or dropped points, undo and stop, while a listener
 * receives the coordinate list as it changes.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

interface LineSketcherPlugin: MapPlugin {
    fun addLineSketcherLayer()
    /**
     * Unlike AreaSketcherPlugin, enabled state is a property here and the tap handler does not
     * suspend.
     */
    val isLineSketcherEnabled: Boolean
    fun lineSketcherDropPoint()
    fun onLineSketcherSingleTap(x: Float, y: Float)
    fun setLinePointsChangedListener(listener: (coords: List<ONXPoint>) -> Unit)
    fun setLineSketcherLineColor(lineColor: RGBAColor)
    fun setLineSketcherLineStyle(lineStyle: String)
    fun setLineSketcherLineWeight(lineWeight: String)
    fun startLineSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor? = null,
        lineStyle: String? = null,
        lineWeight: String? = null,
    )
    fun stopLineSketch()
    fun undoLineSketch(): Boolean
}

val OnxMap.lineSketcherPlugin: LineSketcherPlugin get() = this.getMapPlugin(LineSketcherPlugin::class)
