@file:JvmName("LinePluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * Resolved through getMapPlugin on every access rather than stored.
 */
val OnxMap.linePlugin: LinePlugin get() = this.getMapPlugin(LinePlugin::class)
