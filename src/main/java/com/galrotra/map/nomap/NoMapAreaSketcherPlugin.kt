/*
 * Implements AreaSketcherPlugin for when there is no map, and every method returns without effect.
 * The queries give fixed answers, so callers see a sketcher that is never enabled and never has
 * anything to undo. The listener passed to setAreaPointsChangedListener is dropped and is never
 * invoked. No state is kept, so the methods may be called in any order.
 */
package com.galrotra.map.nomap

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.plugins.AreaSketcherPlugin

class NoMapAreaSketcherPlugin : AreaSketcherPlugin {
    override fun addAreaSketcherLayer() {
        // No op
    }

    override fun setAreaSketcherFillColor(fillColor: RGBAColor) {
        // No op
    }

    override fun setAreaSketcherLineColor(lineColor: RGBAColor) {
        // No op
    }

    override fun setAreaSketcherLineStyle(lineStyle: String) {
        // No op
    }

    override fun setAreaSketcherLineWeight(lineWeight: String) {
        // No op
    }

    /**
     * Stays false even right after startAreaSketch, because startAreaSketch records nothing.
     */
    override fun isAreaSketcherEnabled(): Boolean = false

    override suspend fun onAreaSketcherSingleTap(x: Float, y: Float) {
        // No op
    }

    override fun setAreaPointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        // No op
    }

    override fun startAreaSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor?,
        fillColor: RGBAColor?,
        lineStyle: String?,
        lineWeight: String?,
    ) {
        // No op
    }

    override fun stopAreaSketch() {
        // No op
    }

    /**
     * False tells the caller that no point was undone.
     */
    override fun undoAreaSketch(): Boolean = false

    override fun areaSketcherDropPoint() {
        // No op
    }

}
