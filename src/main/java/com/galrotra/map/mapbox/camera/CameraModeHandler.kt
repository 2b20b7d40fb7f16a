/*
 * Camera modes call this to request a mode switch or to apply CameraOptions to the map.
 */
package com.galrotra.map.mapbox.camera

import com.mapbox.maps.CameraOptions
import com.galrotra.map.mapbox.camera.modes.CameraMode

internal interface CameraModeHandler {
    fun changeCameraMode(mode: CameraMode): Boolean
    fun setCamera(options: CameraOptions)
}
