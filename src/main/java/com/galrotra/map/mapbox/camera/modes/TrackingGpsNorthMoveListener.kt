/*
 * Ends north-up GPS tracking when a pan gesture begins. It requests NONE_GPS, so the camera stops
 * following the user, then tells the optional listener the view is FREE because of
 * MAP_INTERACTION.
 */
package com.galrotra.map.mapbox.camera.modes

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.galrotra.map.MapViewMode
import com.galrotra.map.analytics.EventOrigin
import com.galrotra.map.mapbox.camera.CameraModeHandler

internal class TrackingGpsNorthMoveListener(
    private val modeHandler: CameraModeHandler,
    private val cameraTrackingChangedListener: (
        (
            viewMode: MapViewMode,
            source: EventOrigin
        ) -> Unit
    )?
) : OnMoveListener {

    override fun onMoveBegin(detector: MoveGestureDetector) {
        modeHandler.changeCameraMode(CameraMode.NONE_GPS)
        cameraTrackingChangedListener?.invoke(MapViewMode.FREE, EventOrigin.MAP_INTERACTION)
    }

    /**
     * Returning false lets the map still perform the pan that ended tracking.
     */
    override fun onMove(detector: MoveGestureDetector): Boolean = false

    override fun onMoveEnd(detector: MoveGestureDetector) {
    }
}
