/*
 * Declares the line-layer counterpart of AreaPlugin, with add, show and hide, and a selection
 * listener receiving a point and an id, plus an OnxMap accessor.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.components.markups.MarkupsComponent
import com.galrotra.map.plugins.MapPlugin

interface LinePlugin : MapPlugin, MarkupsComponent.MarkupLayerOwner {
    fun addLineLayer()
    fun removeOnLineSelectedListener()
    fun setOnLineSelectedListener(listener: (point: ONXPoint, id: String) -> Unit)
    fun showLineLayer()
    fun hideLineLayer()
}

val OnxMap.linePlugin: LinePlugin get() = this.getMapPlugin(LinePlugin::class)
