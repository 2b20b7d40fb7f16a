package com.galrotra.map.plugins

/**
 * A feature added to a map; looked up through MapPluginManager.getMapPlugin by its interface.
 */
interface MapPlugin : MapEntity {
    /** Called once the plugin is registered on a map. */
    fun onAddToMap() {}
}
