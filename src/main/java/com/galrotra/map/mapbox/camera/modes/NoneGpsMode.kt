package com.galrotra.map.mapbox.camera.modes

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location2
import com.galrotra.location.map.BearingMode
import com.galrotra.location.map.MapUserPositionLocationProvider
import com.galrotra.map.mapbox.ONXMapboxView

/**
 * Camera Mode where the gps tracking position is enabled, but the
 * camera is not following the user around.
 */
internal class NoneGpsMode(
    private val mapView: ONXMapboxView,
    private val locationProvider: MapUserPositionLocationProvider
) : CameraModeController {

    override val mode: CameraMode = CameraMode.NONE_GPS

    /**
     * Clearing the focal point stops pan and zoom pivoting around the last puck position set by
     * TrackingMode.
     */
    override fun activate() {
        mapView.gestures.apply {
            focalPoint = null
        }

        // GPS bearing turns the puck with the direction of travel while the camera stays where the
        // user left it.
        locationProvider.setBearingMode(BearingMode.GPS)
        mapView.location2.puckBearingEnabled = true
    }

    /**
     * Restores compass bearing and hides puck bearing, the same as TrackingGpsMode.deactivate.
     */
    override fun deactivate() {
        locationProvider.setBearingMode(BearingMode.COMPASS)
        mapView.location2.puckBearingEnabled = false
    }

    override fun onIndicatorBearingChanged(bearing: Double) {
        // we don't follow the accuracy ring
    }

    override fun onIndicatorPositionChanged(point: Point) {
        // we don't follow the accuracy ring
    }
}
