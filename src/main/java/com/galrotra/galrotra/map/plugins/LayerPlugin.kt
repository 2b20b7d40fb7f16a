/*
 * Generic plugin contract that adds, updates, loads and removes layers described by a
 * caller-chosen type T.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.map.plugins.MapPlugin

interface LayerPlugin<T> : MapPlugin {
    fun addOrUpdateLayersFrom(layers: T)
    fun loadLayers(callback: (() -> Unit)? = null)
    fun removeLayersFrom(layers: T)
}
