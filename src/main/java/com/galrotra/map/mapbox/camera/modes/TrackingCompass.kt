package com.galrotra.map.mapbox.camera.modes

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.locationcomponent.location2
import com.galrotra.location.map.BearingMode
import com.galrotra.location.map.MapUserPositionLocationProvider
import com.galrotra.map.MapViewMode
import com.galrotra.map.analytics.EventOrigin
import com.galrotra.map.mapbox.camera.CameraModeHandler

/**
 * Camera Mode where the mapbox is following the GPS location of the user's device and orienting the
 * content by the device's compass, no matter what.
 */
internal class TrackingCompass(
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
    override val mode: CameraMode = CameraMode.TRACKING_COMPASS

    /**
     * super.activate registers the pan listener that drops to NONE.
     */
    override fun activate() {
        super.activate()

        // The puck turns with the device compass, and onIndicatorBearingChanged rotates the camera
        // to match.
        locationProvider.setBearingMode(BearingMode.COMPASS)
        mapview.location2.puckBearingEnabled = true
    }

    /**
     * Keeps center, zoom and pitch from the current camera and replaces only the bearing.
     */
    override fun onIndicatorBearingChanged(bearing: Double) {
        // this is equivalent to compass mode
        modeHandler.setCamera(
            currentCameraBuilder()
                .bearing(bearing)
                .build()
        )
    }
}
