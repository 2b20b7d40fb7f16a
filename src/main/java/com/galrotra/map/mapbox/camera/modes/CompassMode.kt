package com.galrotra.map.mapbox.camera.modes

import com.mapbox.geojson.Point
import com.galrotra.map.mapbox.ONXMapboxView

/**
 * Camera Mode that orients content with compass / device orientation
 */
internal open class CompassMode(
    private val mapView: ONXMapboxView
) : CameraModeController {
    override val mode: CameraMode = CameraMode.COMPASS

    /**
     * Activating changes no gestures, bearing mode or camera, and the puck updates below are
     * ignored too.
     */
    override fun activate() {
    }

    override fun deactivate() {
    }

    override fun onIndicatorBearingChanged(bearing: Double) {
        // this does not move the camera
    }

    override fun onIndicatorPositionChanged(point: Point) {
        // this does not move the camera
    }
}
