/*
 * Implements TrackSketcherPlugin as no-ops returning Unit. No layer is added, line color, style,
 * weight and trimming are never applied, and the points-changed listener is dropped without being
 * called.
 */
package com.galrotra.map.nomap

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ScrubbingData
import com.galrotra.galrotra.map.plugins.TrackSketcherPlugin

class NoMapTrackSketcherPlugin : TrackSketcherPlugin {
    override fun addLayer() = Unit

    override fun setPointsChangedListener(listener: (List<ONXPoint>) -> Unit) = Unit

    /**
     * Ignores every argument, a null trimmingData included, so no sketch starts and stop has
     * nothing to end.
     */
    override fun start(
        coords: List<ONXPoint>,
        showOutline: Boolean,
        lineColor: RGBAColor,
        lineStyle: String,
        lineWeight: String,
        trimmingData: ScrubbingData?,
    ) = Unit

    override fun stop() = Unit

    override fun setTrimmingData(trimmingData: ScrubbingData) = Unit

    override fun setLineColor(color: RGBAColor) = Unit

    override fun setLineStyle(style: String) = Unit

    override fun setLineWeight(weight: String) = Unit
}
