@file:JvmName("TrackSketcherPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * The getter repeats the plugin lookup on each read.
 */
val OnxMap.trackSketcherPlugin: TrackSketcherPlugin get() = this.getMapPlugin(TrackSketcherPlugin::class)
