package com.galrotra.map.nomap

import com.galrotra.map.BasemapInfo
import com.galrotra.galrotra.map.plugins.BasemapPlugin

/**
 * A no-op implementation of [BasemapPlugin].
 */
class NoMapBasemapPlugin : BasemapPlugin {
    /**
     * The basemap info is ignored and nothing is drawn.
     */
    override fun showBasemap(basemapInfo: BasemapInfo) {
        // No op
    }
}
