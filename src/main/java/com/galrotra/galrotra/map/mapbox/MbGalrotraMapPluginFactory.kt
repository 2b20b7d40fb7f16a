package com.galrotra.galrotra.map.mapbox

import com.galrotra.map.MapPluginFactory
import com.galrotra.map.OnxMap
import com.galrotra.map.mapbox.ONXMapboxView

/**
 * Registers the plugins that back an ONXMapboxView.
 */
class MbGalrotraMapPluginFactory : MapPluginFactory {

    /** Only an ONXMapboxView is accepted; any other map throws before a plugin is registered. */
    override fun addPlugins(map: OnxMap) {
        (map as? ONXMapboxView) ?: throw IllegalStateException("map was not an ONXMapboxView")
    }
}
