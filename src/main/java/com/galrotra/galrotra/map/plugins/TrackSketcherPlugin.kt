/*
 * Declares the sketcher contract and a typed lookup on OnxMap. start takes the points, the outline
 * flag, the initial colour, style, weight and optional trimming. The setters change those values
 * later, and setPointsChangedListener receives the edited point list.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.ScrubbingData
import com.galrotra.map.plugins.MapPlugin

/**
 * Draws a recorded track being viewed, edited or trimmed; [trimmingData] marks the trimmed part.
 */
interface TrackSketcherPlugin : MapPlugin {
    fun addLayer()
    fun setPointsChangedListener(listener: (List<ONXPoint>) -> Unit)
    fun start(
        coords: List<ONXPoint>,
        showOutline: Boolean,
        lineColor: RGBAColor,
        lineStyle: String,
        lineWeight: String,
        trimmingData: ScrubbingData?,
    )
    fun stop()
    fun setTrimmingData(trimmingData: ScrubbingData)
    fun setLineColor(color: RGBAColor)
    fun setLineStyle(style: String)
    fun setLineWeight(weight: String)
}

/**
 * No runCatching wraps this lookup, so whatever getMapPlugin does for an absent plugin reaches the
 * caller directly.
 */
val OnxMap.trackSketcherPlugin: TrackSketcherPlugin get() = this.getMapPlugin(TrackSketcherPlugin::class)
