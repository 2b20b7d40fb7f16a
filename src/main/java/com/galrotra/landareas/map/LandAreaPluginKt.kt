@file:JvmName("LandAreaPluginKt")

package com.galrotra.landareas.map

import com.galrotra.map.OnxMap

/**
 * The cast throws if the lookup yields null or a non-LandAreaPlugin.
 */
val OnxMap.landAreaPlugin
    get() = getMapPlugin(LandAreaPlugin::class) as LandAreaPlugin
