package com.galrotra.map.mapbox.camera.modes

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location2
import com.galrotra.location.map.BearingMode
import com.galrotra.location.map.MapUserPositionLocationProvider
import com.galrotra.map.MapViewMode
import com.galrotra.map.analytics.EventOrigin
import com.galrotra.map.mapbox.camera.CameraModeHandler

/**
 * Camera Mode where the mapbox is following the GPS location of the user's device and keeping the
 * content oriented north, while the figure is oriented by the device's compass.
 */
internal class TrackingGpsNorth(
    mapview: MapView,
    mapbox: MapboxMap,
    modeHandler: CameraModeHandler,
    private val locationProvider: MapUserPositionLocationProvider,
    cameraTrackingChangedListener: (
        (
            viewMode: MapViewMode,
            source: EventOrigin
        ) -> Unit
    )?
) : TrackingMode(
    mapview = mapview,
    mapbox = mapbox,
    modeHandler = modeHandler,
    cameraTrackingChangedListener = cameraTrackingChangedListener
) {
    override val mode: CameraMode = CameraMode.TRACKING_GPS_NORTH

    private val onMoveListener =
        TrackingGpsNorthMoveListener(modeHandler, cameraTrackingChangedListener)

    /**
     * super.activate is skipped, so a pan drops to NONE_GPS rather than NONE.
     */
    override fun activate() {
        mapview.gestures.addOnMoveListener(onMoveListener)

        // North-up: bearing 0 is applied once. onIndicatorBearingChanged is not overridden, so
        // later bearing updates never rotate the camera.
        modeHandler.setCamera(
            currentCameraBuilder()
                .bearing(0.0)
                .build()
        )

        // figure only needs to be oriented
        mapview.location2.puckBearingEnabled = true
        locationProvider.setBearingMode(BearingMode.COMPASS)
    }

    /**
     * Bearing mode stays COMPASS, the value activate set.
     */
    override fun deactivate() {
        mapview.gestures.removeOnMoveListener(onMoveListener)
        mapview.location2.puckBearingEnabled = false
    }
}
