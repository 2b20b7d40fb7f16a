/*
 * Declares a suspending query for the features rendered on the map, optionally at a given point,
 * and an OnxMap accessor for it.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.galrotra.map.RenderedFeatures

interface GalroTraFeatureQueryPlugin : MapPlugin {

    /**
     * Get the rendered features at the specified point.
     */
    suspend fun queryRenderedFeatures(onxPoint: ONXPoint? = null): RenderedFeatures
}

val OnxMap.galroTraFeatureQueryPlugin: GalroTraFeatureQueryPlugin
    get() = getMapPlugin(GalroTraFeatureQueryPlugin::class)
