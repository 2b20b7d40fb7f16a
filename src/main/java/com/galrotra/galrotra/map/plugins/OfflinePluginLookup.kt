@file:JvmName("OfflinePluginLookup")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/** The map's offline plugin, or null when the map has none. */
fun getOfflinePlugin(map: OnxMap): OfflinePlugin? = runCatching { map.offlinePlugin }.getOrNull()
