/*
 * Implements LineSketcherPlugin for when there is no map, and every call returns without effect.
 * isLineSketcherEnabled is always false and undoLineSketch always reports that nothing was undone.
 * The points-changed listener is discarded, so it never fires. Because no state is kept, starting,
 * stopping or dropping points in any order changes nothing.
 */
package com.galrotra.map.nomap

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.plugins.LineSketcherPlugin

class NoMapLineSketcherPlugin() : LineSketcherPlugin {
    override fun addLineSketcherLayer() {
        // No op
    }

    override fun setLineSketcherLineColor(lineColor: RGBAColor) {
        // No op
    }

    override fun setLineSketcherLineWeight(lineWeight: String) {
        // No op
    }

    override fun setLineSketcherLineStyle(lineStyle: String) {
        // No op
    }

    /**
     * A computed getter that returns false on every read, whatever was started before.
     */
    override val isLineSketcherEnabled: Boolean
        get() = false

    override fun onLineSketcherSingleTap(x: Float, y: Float) {
        // No op
    }

    override fun setLinePointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        // No op
    }

    override fun startLineSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor?,
        lineStyle: String?,
        lineWeight: String?,
    ) {
        // No op
    }

    override fun stopLineSketch() {
        // No op
    }

    /**
     * False means there was nothing to undo.
     */
    override fun undoLineSketch(): Boolean = false

    override fun lineSketcherDropPoint() {

    }

}
