@file:JvmName("ElevationScrubbingSketcherPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * A getter with no backing field, so each read repeats the lookup.
 */
val OnxMap.elevationScrubbingSketcherPlugin: ElevationScrubbingSketcherPlugin
    get() = this.getMapPlugin(ElevationScrubbingSketcherPlugin::class)
