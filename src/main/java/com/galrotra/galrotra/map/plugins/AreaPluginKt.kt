@file:JvmName("AreaPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * Has no backing field; each access looks the plugin up again by interface.
 */
val OnxMap.areaPlugin: AreaPlugin get() = this.getMapPlugin(AreaPlugin::class)
