@file:JvmName("LandAreaPluginKt")

package com.galrotra.landareas.map

import com.galrotra.map.OnxMap

/**
 * The lookup throws when the map has no such plugin.
 */
val OnxMap.landAreaPlugin
    get() = getMapPlugin(LandAreaPlugin::class)
