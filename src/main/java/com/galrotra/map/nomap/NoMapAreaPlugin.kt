package com.galrotra.map.nomap

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.plugins.AreaPlugin

/**
 * Every call does nothing. Listeners are never kept, so selection callbacks never fire.
 */
class NoMapAreaPlugin : AreaPlugin {
    override fun addAreaLayer() {
        // No op
    }

    override fun setOnAreaSelectedListener(listener: (ONXPoint, String) -> Unit) {
        // No op
    }

    override fun removeOnAreaSelectedListener() {
        // No op
    }

    override fun showAreaLayer() {
        // No op
    }

    override fun hideAreaLayer() {
        // No op
    }

    override fun resetMarkupLayerFilter(uuid: String?) {
        // No op
    }
}
