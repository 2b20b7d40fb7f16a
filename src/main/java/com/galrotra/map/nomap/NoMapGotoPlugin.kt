/*
 * Go-to plugin with no map behind it. Adding the layer, drawing a line between two points and
 * removing it all return at once, and the suspend functions never suspend.
 */
package com.galrotra.map.nomap

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.plugins.GoToPlugin

class NoMapGotoPlugin() : GoToPlugin {
    override suspend fun addGoToLayer() {
        // No op
    }

    override suspend fun drawGoToLine(
        from: ONXPoint,
        to: ONXPoint,
        unitSystem: UnitSystem,
    ) {
        // No op
    }

    override fun removeGoToLine() {
        // No op
    }

}
