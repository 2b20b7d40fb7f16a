/*
 * Registers the hunt map plugins on a map that must be the Onyx view implementation: recent
 * imagery, trail cameras, trail-camera sketching and leaf-off. The imagery and leaf-off plugins
 * also receive the layer-management client.
 */
package com.galrotra.hunt

import com.galrotra.hunt.leafoff.map.OnyxLeafOffPlugin
import com.galrotra.hunt.recentimagery.map.OnyxRecentImageryPlugin
import com.galrotra.hunt.trailcameras.map.OnyxTrailCameraPlugin
import com.galrotra.hunt.trailcameras.map.OnyxTrailCameraSketcherPlugin
import com.galrotra.map.OnxMap
import com.galrotra.map.onyx.OnxOnyxView
import galrotra.layermanagementservice.api.LmsClient

/**
 * This enables the map plugins on OnxOnyxView
 */
fun addHuntOnyxPlugins(map: OnxMap, lmsClient: LmsClient) {
    if (map is OnxOnyxView) {
        with(map) {
            registerMapPlugin(OnyxRecentImageryPlugin(this, lmsClient))
            registerMapPlugin(OnyxTrailCameraPlugin(this))
            registerMapPlugin(OnyxTrailCameraSketcherPlugin(this))
            registerMapPlugin(OnyxLeafOffPlugin(this, lmsClient))
        }
    } else {
        // Any other map type fails at once, before any plugin is registered.
        throw IllegalStateException("map was not OnxOnyxView")
    }
}
