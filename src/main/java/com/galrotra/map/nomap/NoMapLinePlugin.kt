package com.galrotra.map.nomap

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.plugins.LinePlugin

/**
 * Every call does nothing. Listeners are never kept, so selection callbacks never fire.
 */
class NoMapLinePlugin : LinePlugin {
    override fun addLineLayer() {
        // No op
    }

    override fun setOnLineSelectedListener(listener: (ONXPoint, String) -> Unit) {
        // No op
    }

    override fun removeOnLineSelectedListener() {
        // No op
    }

    override fun showLineLayer() {
        // No op
    }

    override fun hideLineLayer() {
        // No op
    }

    override fun resetMarkupLayerFilter(uuid: String?) {
        // No op
    }
}
