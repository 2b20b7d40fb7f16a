@file:JvmName("BasemapPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * Looked up through getMapPlugin on every read; the property stores nothing.
 */
val OnxMap.basemapPlugin: BasemapPlugin get() = this.getMapPlugin(BasemapPlugin::class)
