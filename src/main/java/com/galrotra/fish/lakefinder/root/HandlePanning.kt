/*
 * Calls showSTA(true) only for a user-driven pan that actually moved the map; programmatic or
 * unmoved pans do nothing.
 */
package com.galrotra.fish.lakefinder.root

import com.galrotra.galrotra.map.PanningEvent

private suspend inline fun LakeFinderViewModel.handlePanning(type: PanningEvent.Type, moved: Boolean, programmatic: Boolean) {
    if (type == PanningEvent.Type.PANNING && moved && !programmatic) {
        searchThisAreaButtonService.showSTA(true)
    }
}
