/*
 * Registers the offroad plugin and then its trail feature query plugin on a map, which must be a
 * NoMapView.
 */
package com.galrotra.offroad

import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.NoMapView
import com.galrotra.offroad.offroad.map.NoMapOffroadPlugin
import com.galrotra.offroad.offroad.map.NoMapOffroadTrailFeatureQueryPlugin

fun addOffroadNoMapPlugins(map: OnxMap) {
    if (map is NoMapView) {
        map.registerMapPlugin(NoMapOffroadPlugin())
        map.registerMapPlugin(NoMapOffroadTrailFeatureQueryPlugin())
    } else {
        // Any other map type throws IllegalStateException and registers nothing.
        error("map was not a NoMapView")
    }
}
