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
 * Camera Mode where the mapbox is following the GPS location of the user's device and orienting the
 * content by movements in space.
 */
internal class TrackingGpsMode(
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
    override val mode: CameraMode = CameraMode.TRACKING_GPS

    /**
     * Unlike TrackingMode's listener, a pan falls back to NONE_GPS, so the puck keeps its GPS
     * bearing.
     */
    private val onMoveListener =
        TrackingGpsModeMoveListener(modeHandler, cameraTrackingChangedListener)

    /**
     * super.activate is not called, so only this mode's listener is registered. A null last
     * location or bearing passes null, which leaves the camera bearing unchanged.
     */
    override fun activate() {
        mapview.gestures.addOnMoveListener(onMoveListener)

        // we want to move the figure, not just orient it
        locationProvider.setBearingMode(BearingMode.GPS)
        mapview.location2.puckBearingEnabled = true

        // apply the best effort orientation
        modeHandler.setCamera(
            currentCameraBuilder()
                .bearing(locationProvider.getLastKnownLocation()?.bearing?.toDouble())
                .build()
        )
    }

    /**
     * Also not delegated to super. It removes only this mode's own listener and restores compass
     * bearing.
     */
    override fun deactivate() {
        mapview.gestures.removeOnMoveListener(onMoveListener)
        locationProvider.setBearingMode(BearingMode.COMPASS)
        mapview.location2.puckBearingEnabled = false
    }

    /**
     * With GPS bearing mode this rotates the map with the direction of travel. Position updates
     * are handled by TrackingMode.
     */
    override fun onIndicatorBearingChanged(bearing: Double) {
        // we can move the camera
        modeHandler.setCamera(
            currentCameraBuilder()
                .bearing(bearing)
                .build()
        )
    }
}
