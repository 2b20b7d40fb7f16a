package com.galrotra.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.markups.MarkupsComponent
import com.galrotra.map.plugins.MapPlugin

/**
 * Also a MarkupLayerOwner, so it can be passed wherever MarkupsComponent expects one.
 */
interface AreaPlugin : MapPlugin, MarkupsComponent.MarkupLayerOwner {
    fun addAreaLayer()
    fun removeOnAreaSelectedListener()
    fun setOnAreaSelectedListener(listener: (point: ONXPoint, id: String) -> Unit)
    fun showAreaLayer()
    fun hideAreaLayer()
}
