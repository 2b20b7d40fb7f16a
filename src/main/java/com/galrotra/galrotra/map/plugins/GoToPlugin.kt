/*
 * Declares a plugin that adds a go-to layer and draws or removes a line between two points, taking
 * the unit system for the drawing.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

interface GoToPlugin : MapPlugin {
    suspend fun addGoToLayer()

    suspend fun drawGoToLine(from: ONXPoint, to: ONXPoint, unitSystem: UnitSystem)

    fun removeGoToLine()
}

val OnxMap.goToPlugin: GoToPlugin get() = this.getMapPlugin(GoToPlugin::class)
