@file:JvmName("WaypointPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * The getter repeats the plugin lookup on each read.
 */
val OnxMap.waypointPlugin: WaypointPlugin get() = this.getMapPlugin(WaypointPlugin::class)

/** The map's waypoint plugin; null when the map has none (its JVM name apart from [waypointPlugin]'s getter). */
@JvmName("findWaypointPlugin")
fun OnxMap.getWaypointPlugin(): WaypointPlugin? = runCatching { getMapPlugin(WaypointPlugin::class) }.getOrNull()

/** The map's waypoint sketcher plugin; null when the map has none. */
fun OnxMap.getWaypointSketcherPlugin(): WaypointSketcherPlugin? = runCatching { getMapPlugin(WaypointSketcherPlugin::class) }.getOrNull()
