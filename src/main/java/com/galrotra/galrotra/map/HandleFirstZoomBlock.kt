/*
 * Replays a remembered camera as the first-run zoom, passing its tilt only when the 3D map is
 * enabled.
 */
package com.galrotra.galrotra.map

import com.galrotra.galrotra.utils.firstzoom.RememberedCamera

internal fun MapMainComponent.handleFirstZoomBlock(
    is3DMapEnabled: Boolean,
    rememberedCamera: RememberedCamera,
) {
    firstAppRunZoom(
        rememberedCamera.position,
        rememberedCamera.zoom,
        if (is3DMapEnabled) rememberedCamera.tilt else 0.0,
        rememberedCamera.bearing
    )
}
