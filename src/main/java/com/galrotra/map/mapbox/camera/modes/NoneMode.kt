package com.galrotra.map.mapbox.camera.modes

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import com.galrotra.map.mapbox.ONXMapboxView

/**
 * Camera Mode where all api control of the camera is disabled and the user must control viewing
 * area using only gestures.
 */
internal class NoneMode(
    private val mapView: ONXMapboxView
) : CameraModeController {

    override val mode: CameraMode = CameraMode.NONE

    /**
     * Gestures no longer pivot around the puck. Bearing mode and puck bearing stay as the previous
     * mode left them.
     */
    override fun activate() {
        mapView.gestures.focalPoint = null
    }

    override fun deactivate() {
    }

    override fun onIndicatorBearingChanged(bearing: Double) {
        // we don't follow orientation
    }

    override fun onIndicatorPositionChanged(point: Point) {
        // we don't track the puck
    }
}
