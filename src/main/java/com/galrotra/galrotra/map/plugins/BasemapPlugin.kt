package com.galrotra.galrotra.map.plugins

import com.galrotra.map.BasemapInfo
import com.galrotra.map.plugins.MapPlugin

/**
 * Exposes only showBasemap; there is no call here to hide or clear a basemap.
 */
interface BasemapPlugin : MapPlugin {

    fun showBasemap(basemapInfo: BasemapInfo)
}
