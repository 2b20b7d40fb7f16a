@file:JvmName("LandAreaSketcherPluginKt")

package com.galrotra.landareas.map

import com.galrotra.map.OnxMap

/**
 * The lookup throws when the map has no such plugin.
 */
val OnxMap.landAreaSketcherPlugin
    get() = getMapPlugin(LandAreaSketcherPlugin::class)
