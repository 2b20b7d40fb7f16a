/*
 * Looks up a map plugin instance by its Kotlin class.
 */
package com.galrotra.map

import com.galrotra.map.plugins.MapPlugin
import kotlin.reflect.KClass

interface MapPluginManager {
    fun <T: MapPlugin> getMapPlugin(clazz: KClass<T>): T
}
