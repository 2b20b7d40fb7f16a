@file:JvmName("OfflinePluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * Looked up afresh on each access; the property caches nothing.
 */
val OnxMap.offlinePlugin: OfflinePlugin get() = this.getMapPlugin(OfflinePlugin::class)
