/*
 * Camera modes implement this to name their CameraMode, to be activated or deactivated, and to
 * receive puck position and bearing updates.
 */
package com.galrotra.map.mapbox.camera.modes

import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener

internal interface CameraModeController :
    OnIndicatorPositionChangedListener,
    OnIndicatorBearingChangedListener {
    val mode: CameraMode

    fun activate()
    fun deactivate()
}
