package com.galrotra.backcountry

import com.galrotra.backcountry.destination.map.NoMapDestinationPlugin
import com.galrotra.backcountry.guidebook.map.NoMapGuidebookPlugin
import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.NoMapView

/** Registers backcountry's own plugins (guidebook, destinations) on a map without a view, as addOffroadNoMapPlugins does. */
fun OnxMap.addBackcountryNoMapPlugins() {
    if (this is NoMapView) {
        registerMapPlugin(NoMapGuidebookPlugin())
        registerMapPlugin(NoMapDestinationPlugin())
    } else {
        error("map was not a NoMapView")
    }
}
