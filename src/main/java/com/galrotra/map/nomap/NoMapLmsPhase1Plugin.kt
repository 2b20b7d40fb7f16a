/*
 * Layer plugin over lists of user layers that does nothing. loadLayers never invokes its callback,
 * so a caller that waits on that callback to continue will not proceed. Add/update and remove
 * ignore the list they are given.
 */
package com.galrotra.map.nomap

import com.galrotra.galrotra.map.plugins.LayerPlugin
import galrotra.layermanagementservice.api.data.UserLayer

class NoMapLmsPhase1Plugin : LayerPlugin<List<UserLayer>> {

    override fun loadLayers(callback: (() -> Unit)?) {
        // No op
    }

    override fun addOrUpdateLayersFrom(layers: List<UserLayer>) = Unit

    override fun removeLayersFrom(layers: List<UserLayer>) = Unit
}
