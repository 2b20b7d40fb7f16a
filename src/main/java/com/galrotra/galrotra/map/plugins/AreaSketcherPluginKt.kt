@file:JvmName("AreaSketcherPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * Computed on every access; nothing is cached by this property.
 */
val OnxMap.areaSketcherPlugin: AreaSketcherPlugin get() = this.getMapPlugin(AreaSketcherPlugin::class)
