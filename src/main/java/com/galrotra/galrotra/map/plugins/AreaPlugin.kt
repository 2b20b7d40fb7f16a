/*
 * Declares the map plugin contract for an area layer that also owns markup layers, plus an OnxMap
 * accessor for it.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.components.markups.MarkupsComponent
import com.galrotra.map.plugins.MapPlugin

interface AreaPlugin : MapPlugin, MarkupsComponent.MarkupLayerOwner {
    fun addAreaLayer()
    fun removeOnAreaSelectedListener()
    fun setOnAreaSelectedListener(listener: (point: ONXPoint, id: String) -> Unit)
    fun showAreaLayer()
    fun hideAreaLayer()
}

/**
 * The getter has no backing field, so each access calls getMapPlugin again, keyed by the interface
 * class.
 */
val OnxMap.areaPlugin: AreaPlugin get() = this.getMapPlugin(AreaPlugin::class)
