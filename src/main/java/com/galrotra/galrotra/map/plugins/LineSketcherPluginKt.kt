@file:JvmName("LineSketcherPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * The getter repeats the plugin lookup on each read.
 */
val OnxMap.lineSketcherPlugin: LineSketcherPlugin get() = this.getMapPlugin(LineSketcherPlugin::class)
