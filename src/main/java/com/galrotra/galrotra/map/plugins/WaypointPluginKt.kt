@file:JvmName("WaypointPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * The getter repeats the plugin lookup on each read.
 */
val OnxMap.waypointPlugin: WaypointPlugin get() = this.getMapPlugin(WaypointPlugin::class)
