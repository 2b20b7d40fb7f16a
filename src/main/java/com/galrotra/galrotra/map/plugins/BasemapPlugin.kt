/*
 * Declares a map plugin that shows a given basemap, and an OnxMap accessor that fetches it by
 * interface class.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.map.BasemapInfo
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

interface BasemapPlugin : MapPlugin {

    fun showBasemap(basemapInfo: BasemapInfo)
}

val OnxMap.basemapPlugin: BasemapPlugin get() = this.getMapPlugin(BasemapPlugin::class)
