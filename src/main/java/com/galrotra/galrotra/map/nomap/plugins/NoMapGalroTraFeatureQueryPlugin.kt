/*
 * Implements GalroTraFeatureQueryPlugin for the map-less view. Adding it runs only the inherited
 * setup, and every query, even with a null point, returns an empty RenderedFeatures.
 */
package com.galrotra.galrotra.map.nomap.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.RenderedFeatures
import com.galrotra.galrotra.map.plugins.GalroTraFeatureQueryPlugin

class NoMapGalroTraFeatureQueryPlugin : GalroTraFeatureQueryPlugin {
    override fun onAddToMap() {
        super.onAddToMap()
    }

    override suspend fun queryRenderedFeatures(onxPoint: ONXPoint?): RenderedFeatures {
        return RenderedFeatures()
    }
}
