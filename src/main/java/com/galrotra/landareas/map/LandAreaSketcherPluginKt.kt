@file:JvmName("LandAreaSketcherPluginKt")

package com.galrotra.landareas.map

import com.galrotra.map.OnxMap

/**
 * The cast throws if the lookup yields null or a non-sketcher plugin.
 */
val OnxMap.landAreaSketcherPlugin
    get() = getMapPlugin(LandAreaSketcherPlugin::class) as LandAreaSketcherPlugin
