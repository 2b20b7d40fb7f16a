@file:JvmName("NavigationPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * No backing field; each read asks the map for the plugin again.
 */
val OnxMap.navigationPlugin: NavigationPlugin get() = this.getMapPlugin(NavigationPlugin::class)
/** The same as [navigationPlugin], in the form the navigation's callers use. */
@JvmName("navigationPluginOf")
fun OnxMap.getNavigationPlugin(): NavigationPlugin = navigationPlugin
