@file:JvmName("GoToPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * Each read calls getMapPlugin again; nothing is held by the property.
 */
val OnxMap.goToPlugin: GoToPlugin get() = this.getMapPlugin(GoToPlugin::class)
