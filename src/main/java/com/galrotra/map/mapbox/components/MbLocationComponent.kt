/*
 * Drives the user's location puck on the Mapbox map and a single active camera-mode controller
 * that reacts to it. The puck's position and bearing callbacks are forwarded to whichever
 * controller is active at that moment. setLocationUpdatesMode turns a MapViewMode into a
 * CameraMode and swaps controllers through modeHandler, which deactivates the old controller
 * before activating the new one. The puck shows the app's fixes only after startLocationUpdates
 * attaches the provider. App listeners are wrapped and remembered so they can be removed, and
 * location waits register a one-shot consumer on the provider.
 */
package com.galrotra.map.mapbox.components

import android.location.Location
import androidx.annotation.DrawableRes
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.location.map.MapLocationConsumer
import com.galrotra.map.MapViewMode
import com.galrotra.map.analytics.EventOrigin
import com.galrotra.map.components.LocationComponent
import com.galrotra.map.location.OnMapIndicatorBearingChangedListener
import com.galrotra.map.location.OnMapIndicatorPositionChangedListener
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.camera.CameraModeHandler
import com.galrotra.map.mapbox.camera.modes.CameraMode
import com.galrotra.map.mapbox.camera.modes.CameraModeController
import com.galrotra.map.mapbox.camera.modes.CompassMode
import com.galrotra.map.mapbox.camera.modes.NoneGpsMode
import com.galrotra.map.mapbox.camera.modes.NoneMode
import com.galrotra.map.mapbox.camera.modes.TrackingCompass
import com.galrotra.map.mapbox.camera.modes.TrackingGpsMode
import com.galrotra.map.mapbox.camera.modes.TrackingGpsNorth
import com.galrotra.map.mapbox.camera.modes.TrackingMode
import com.galrotra.map.mapbox.toMapboxProvider
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location2
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The user's position on the Mapbox map: the location puck fed by the app's location provider, and
 * the camera mode that follows it (free, following north-up, following the heading).
 */
class MbLocationComponent(private val mapView: ONXMapboxView) : LocationComponent {

    private val locationProvider = mapView.locationProvider
    /**
     * The same provider adapted to the type the puck accepts; it is attached in
     * startLocationUpdates.
     */
    private val mapboxProvider = locationProvider.toMapboxProvider()
    private val puck = mapView.location2

    /**
     * Null until the provider has a fix.
     */
    override val location: Location? get() = locationProvider.getLastKnownLocation()

    /**
     * Written both by setLocationUpdatesMode and by trackingChanged, so it holds whichever of the
     * two reported last.
     */
    override var currentMapViewMode: MapViewMode = MapViewMode.FREE
        private set

    private var isDrivingMode = false
    private var isDrivingModeSettingEnabled = false
    private var isNavigating = false
    private var isPuckFlashlightEnabled = false
    @DrawableRes private var compassImageId = 0
    @DrawableRes private var locationSymbolId = 0
    @DrawableRes private var drivingModeSymbolId = 0
    @DrawableRes private var headingSymbolId = 0

    /**
     * Given to the tracking controllers. It records the mode they report and passes it, with its
     * origin, to the camera component's listener, but only when the view's camera is an
     * MbCameraComponent with a listener set.
     */
    private val trackingChanged: (MapViewMode, EventOrigin) -> Unit = { mode, origin ->
        currentMapViewMode = mode
        (mapView.camera as? MbCameraComponent)?.cameraTrackingChangedListener?.invoke(mode, origin)
    }

    /**
     * Shared with the tracking controllers so they can switch modes and move the camera
     * themselves.
     */
    private val modeHandler = object : CameraModeHandler {
        override fun changeCameraMode(mode: CameraMode): Boolean {
            // An unchanged mode returns false and keeps the current controller, so repeated
            // requests do not restart it.
            if (mode == activeMode.mode) return false
            // The old controller is deactivated before the new one is built and activated, so this
            // handler never leaves two controllers active.
            activeMode.deactivate()
            activeMode = controllerFor(mode).also { it.activate() }
            return true
        }

        override fun setCamera(options: CameraOptions) = mapView.mapboxMap.setCamera(options)
    }

    /**
     * The first controller is created here without activate() being called.
     */
    private var activeMode: CameraModeController = NoneMode(mapView)

    /**
     * These are registered once in init and read activeMode on each call, so switching controllers
     * needs no re-registration.
     */
    private val positionToMode = OnIndicatorPositionChangedListener { activeMode.onIndicatorPositionChanged(it) }
    private val bearingToMode = OnIndicatorBearingChangedListener { activeMode.onIndicatorBearingChanged(it) }

    /**
     * The keys are the app's listeners and the values are the wrappers given to the puck, so
     * removal can find the exact wrapper to detach.
     */
    private val positionListeners = mutableMapOf<OnMapIndicatorPositionChangedListener, OnIndicatorPositionChangedListener>()
    private val bearingListeners = mutableMapOf<OnMapIndicatorBearingChangedListener, OnIndicatorBearingChangedListener>()

    init {
        puck.addOnIndicatorPositionChangedListener(positionToMode)
        puck.addOnIndicatorBearingChangedListener(bearingToMode)
    }

    /**
     * Each call builds a fresh controller. The tracking ones get modeHandler and trackingChanged,
     * and the GPS-based ones also get the location provider.
     */
    private fun controllerFor(mode: CameraMode): CameraModeController = when (mode) {
        CameraMode.NONE -> NoneMode(mapView)
        CameraMode.NONE_GPS -> NoneGpsMode(mapView, locationProvider)
        CameraMode.TRACKING -> TrackingMode(mapView, mapView.mapboxMap, modeHandler, trackingChanged)
        CameraMode.TRACKING_GPS -> TrackingGpsMode(mapView, mapView.mapboxMap, modeHandler, locationProvider, trackingChanged)
        CameraMode.TRACKING_GPS_NORTH -> TrackingGpsNorth(mapView, mapView.mapboxMap, modeHandler, locationProvider, trackingChanged)
        CameraMode.COMPASS -> CompassMode(mapView)
        CameraMode.TRACKING_COMPASS -> TrackingCompass(mapView, mapView.mapboxMap, modeHandler, locationProvider, trackingChanged)
    }

    override fun setInDrivingMode(isDrivingMode: Boolean) {
        this.isDrivingMode = isDrivingMode
        // While driving, fixes without a heading would spin the puck: they are skipped.
        locationProvider.isIgnoringNoBearing(isDrivingMode)
    }

    override fun setDrivingModeSettingEnabled(isDrivingModeEnabled: Boolean) {
        isDrivingModeSettingEnabled = isDrivingModeEnabled
    }

    /**
     * FREE leaves the camera where it is (the puck still shows), FIX_LOCATION follows the user
     * north-up, FIX_HEADING follows the user turned with the compass, LOCATION_SHARING hands the
     * camera to the location-sharing pins.
     */
    override fun setLocationUpdatesMode(mode: MapViewMode, resetRotationAngle: Boolean?, fullMapViewVisible: Boolean) {
        val cameraMode = when (mode) {
            MapViewMode.FREE -> CameraMode.NONE_GPS
            MapViewMode.FIX_LOCATION -> CameraMode.TRACKING_GPS_NORTH
            MapViewMode.FIX_HEADING -> CameraMode.TRACKING_COMPASS
            MapViewMode.LOCATION_SHARING -> CameraMode.NONE
        }
        // Recorded before the switch; a controller that calls trackingChanged afterwards
        // overwrites it.
        currentMapViewMode = mode
        modeHandler.changeCameraMode(cameraMode)
        // The bearing is reset to north only when asked, and never in FIX_HEADING, where the
        // camera turns with the heading.
        if (resetRotationAngle == true && mode != MapViewMode.FIX_HEADING) {
            mapView.mapboxMap.setCamera(CameraOptions.Builder().bearing(0.0).build())
        }
        // Requests a fix right away, so the newly chosen mode gets a position without waiting for
        // the next regular update.
        locationProvider.forceLocationUpdate()
    }

    override fun setCompassImageId(@DrawableRes compassImageId: Int) {
        this.compassImageId = compassImageId
    }

    override fun setLocationSymbol(@DrawableRes dotId: Int) {
        locationSymbolId = dotId
    }

    override fun setDrivingModeSymbol(@DrawableRes dotId: Int) {
        drivingModeSymbolId = dotId
    }

    override fun setHeadingSymbol(@DrawableRes dotId: Int) {
        headingSymbolId = dotId
    }

    /**
     * Pausing and resuming only toggle the puck; the provider stays attached.
     */
    override fun pauseLocationUpdates() {
        puck.enabled = false
    }

    override fun resumeLocationUpdates() {
        puck.enabled = true
    }

    /**
     * The provider must be attached before enabling, or the puck would have no source of fixes.
     */
    override fun startLocationUpdates() {
        puck.setLocationProvider(mapboxProvider)
        puck.enabled = true
    }

    override fun setCompassFadeFacingNorth(compassFadeFacingNorth: Boolean) {
        mapView.compass.fadeWhenFacingNorth = compassFadeFacingNorth
    }

    override fun setPuckFlashlightEnabled(enabled: Boolean) {
        isPuckFlashlightEnabled = enabled
    }

    override fun setIsNavigating(navigating: Boolean) {
        isNavigating = navigating
    }

    override fun addIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        // The Mapbox point is converted to an ONXPoint before it reaches the app's listener.
        val wrapper = OnIndicatorPositionChangedListener { listener.onIndicatorPositionChanged(it.toONXPoint()) }
        positionListeners[listener] = wrapper
        puck.addOnIndicatorPositionChangedListener(wrapper)
    }

    override fun removeIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        // An unknown listener makes remove return null, so nothing is detached from the puck.
        positionListeners.remove(listener)?.let(puck::removeOnIndicatorPositionChangedListener)
    }

    override fun addIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        // The bearing is passed through unchanged.
        val wrapper = OnIndicatorBearingChangedListener { listener.onIndicatorBearingChanged(it) }
        bearingListeners[listener] = wrapper
        puck.addOnIndicatorBearingChangedListener(wrapper)
    }

    override fun removeIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        bearingListeners.remove(listener)?.let(puck::removeOnIndicatorBearingChangedListener)
    }

    /** Calls back at once with the known location, else with the first one the provider reports. */
    override fun getLocationWhenAvailable(callback: (Location) -> Unit) {
        waitForLocation(callback)
    }

    /** Calls [callback] with the first location; returns the consumer still waiting for one, if any. */
    private fun waitForLocation(callback: (Location) -> Unit): MapLocationConsumer? {
        // With a known location, the callback runs synchronously and null is returned because
        // nothing is left waiting.
        location?.let { callback(it); return null }
        return object : MapLocationConsumer {
            override fun onLocation(location: Location?) {
                // Null fixes are ignored and the consumer stays registered. It unregisters before
                // calling back, so a later fix cannot trigger the callback again.
                location ?: return
                locationProvider.unRegisterLocationConsumer(this)
                callback(location)
            }

            /**
             * Bearings play no part in the wait.
             */
            override fun onBearing(bearing: Double) = Unit
        }.also { locationProvider.registerLocationConsumer(it) }
    }

    /**
     * If a location is already known, the resume happens inside waitForLocation and the null
     * result ends the block early, so no cancellation handler is needed. The isActive check keeps
     * a late fix from resuming a cancelled continuation.
     */
    override suspend fun getLocationWhenAvailableAsync(): Location = suspendCancellableCoroutine { continuation ->
        val consumer = waitForLocation { if (continuation.isActive) continuation.resume(it) } ?: return@suspendCancellableCoroutine
        // Cancellation removes the waiting consumer, so it does not stay registered on the
        // provider.
        continuation.invokeOnCancellation { locationProvider.unRegisterLocationConsumer(consumer) }
    }
}
