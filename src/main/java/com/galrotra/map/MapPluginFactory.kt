package com.galrotra.map

/**
 * Registers the plugins of one map implementation on a newly created map.
 */
interface MapPluginFactory {
    fun addPlugins(map: OnxMap)
}
